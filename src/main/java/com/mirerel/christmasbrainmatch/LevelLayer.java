package com.mirerel.christmasbrainmatch;

/**
 * Layers of the level scene, one child entity each, in drawing order: the ordinal is the child
 * index. PARTICLE has the same index as MainLayer.SPRITE_PARTICLE.
 */
public enum LevelLayer {
    INFO, CARDS, PARTICLE;

    /**
     * The child index in the level scene, so reordering the constants reorders the drawing.
     */
    public int getOrdinal() {
        return ordinal();
    }
}
