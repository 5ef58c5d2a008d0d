package com.mirerel.christmasbrainmatch;

/**
 * Layers of the main scene, one child entity each, in drawing order: the ordinal is the child
 * index.
 */
public enum MainLayer {
    BACKGROUND, SNOW_PARTICLE, SPRITE_PARTICLE;

    /**
     * The child index in the main scene, so reordering the constants reorders the drawing.
     */
    public int getOrdinal() {
        return ordinal();
    }
}
