/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** An entity with a size, that takes touches inside its rectangle when a scene registers it. */
public abstract class RectangularShape extends Entity implements Scene.ITouchArea {
    protected float mWidth;
    protected float mHeight;

    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY);
        setWidth(pWidth);
        setHeight(pHeight);
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(final float pWidth) {
        mWidth = pWidth;
        mRotationCenterX = pWidth / 2;
    }

    public void setHeight(final float pHeight) {
        mHeight = pHeight;
        mRotationCenterY = pHeight / 2;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        return false;
    }
}
