/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.engine.camera;

public class Camera {
    private final float mMinX;
    private final float mMaxX;
    private final float mMinY;
    private final float mMaxY;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mMinX = pX;
        mMaxX = pX + pWidth;
        mMinY = pY;
        mMaxY = pY + pHeight;
    }

    public float getWidth() {
        return mMaxX - mMinX;
    }

    public float getHeight() {
        return mMaxY - mMinY;
    }

    /** The height that the camera shows on the surface, whatever getHeight() says. */
    public float getHeightRaw() {
        return mMaxY - mMinY;
    }

    /** Nothing is drawn here, so there is no depth to clip. */
    public void setZClippingPlanes(final float pNearZClippingPlane, final float pFarZClippingPlane) {
    }

    /** Turns a point of a surface of the given size into scene coordinates. */
    public float[] convertSurfaceToSceneCoordinates(final float pX, final float pY, final int pSurfaceWidth,
            final int pSurfaceHeight) {
        return new float[] { mMinX + pX * (mMaxX - mMinX) / pSurfaceWidth,
                mMinY + pY * (mMaxY - mMinY) / pSurfaceHeight };
    }
}
