/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Root of an entity tree, with at most one child scene over it. A child scene that is modal for
 * updates stops this scene's own updates; one that is modal for touches keeps touches from it.
 */
public class Scene extends Entity {
    private Scene mParentScene;
    private Scene mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;
    private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
    private IOnAreaTouchListener mOnAreaTouchListener;

    public Scene getChildScene() {
        return mChildScene;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    /**
     * pModalDraw is ignored because nothing is drawn here. In AndEngine, a child scene that is
     * modal for drawing keeps this scene from drawing itself.
     */
    public void setChildScene(final Scene pChildScene, final boolean pModalDraw,
            final boolean pModalUpdate, final boolean pModalTouch) {
        pChildScene.mParentScene = this;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
        mChildScene = pChildScene;
    }

    public void clearChildScene() {
        mChildScene = null;
    }

    /** Closes this scene: it drops its own child scene and leaves its parent scene. */
    public void back() {
        clearChildScene();
        if (mParentScene != null) {
            mParentScene.clearChildScene();
            mParentScene = null;
        }
    }

    /** No background is drawn here. */
    public void setBackgroundEnabled(final boolean pEnabled) {
    }

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
        mOnAreaTouchListener = pOnAreaTouchListener;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        final Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
        super.reset();
        clearChildScene();
    }

    /** The child scene gets the touch first; then the touch areas, the last registered first. */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Scene childScene = mChildScene;
        if (childScene != null) {
            if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (mChildSceneModalTouch) {
                return false;
            }
        }
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>(mTouchAreas);
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            final ITouchArea touchArea = touchAreas.get(i);
            if (touchArea.contains(x, y)) {
                final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
                if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
                if (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent,
                        touchArea, local[0], local[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface ITouchArea {
        boolean contains(float pX, float pY);

        float[] convertSceneToLocalCoordinates(float pX, float pY);

        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public interface IOnAreaTouchListener {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                float pTouchAreaLocalY);
    }
}
