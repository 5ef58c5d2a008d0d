package com.mirerel.christmasbrainmatch;

import com.mirerel.christmasbrainmatch.utils.GlobalUtils;

import org.anddev.andengine.engine.camera.Camera;

/**
 * Camera over the whole display. Its height leaves out the banner area at the bottom, so that
 * the game is laid out above the ads; getFullHeight() is the whole display height.
 */
public class MemoryCamera extends Camera {

    public MemoryCamera(final float pX, final float pY, final float pWidth,
            final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /**
     * The height given to the constructor, with the banner area included.
     */
    public float getFullHeight() {
        return super.getHeight();
    }

    /**
     * Layout that uses getHeight() stays above the banner. Mapping touches over the whole view
     * must use getFullHeight().
     */
    @Override
    public float getHeight() {
        return getFullHeight() - GlobalUtils.getHeightAds();
    }
}
