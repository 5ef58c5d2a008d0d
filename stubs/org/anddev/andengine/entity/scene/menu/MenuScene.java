/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/** A scene of menu items: a touch selects an item, and lifting the finger on it clicks it. */
public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {
    protected Camera mCamera;
    private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
    private IMenuAnimator mMenuAnimator = new DirectMenuAnimator();
    private IOnMenuItemClickListener mOnMenuItemClickListener;
    private IMenuItem mSelectedMenuItem;

    public MenuScene(final Camera pCamera) {
        mCamera = pCamera;
        setOnAreaTouchListener(this);
    }

    public void addMenuItem(final IMenuItem pMenuItem) {
        mMenuItems.add(pMenuItem);
        attachChild(pMenuItem);
        registerTouchArea(pMenuItem);
    }

    public void setMenuAnimator(final IMenuAnimator pMenuAnimator) {
        mMenuAnimator = pMenuAnimator;
    }

    /** Lays the items out over the camera's whole surface. */
    public void buildAnimations() {
        mMenuAnimator.prepareAnimations(mMenuItems, mCamera.getWidth(), mCamera.getHeightRaw());
    }

    public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        final IMenuItem menuItem = (IMenuItem) pTouchArea;
        // Every action but up selects the item here, cancel included. AndEngine unselects the item
        // on cancel.
        if (pSceneTouchEvent.isActionUp()) {
            menuItem.onUnselected();
            mSelectedMenuItem = null;
            return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClicked(this,
                    menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        if (mSelectedMenuItem != null && mSelectedMenuItem != menuItem) {
            mSelectedMenuItem.onUnselected();
        }
        mSelectedMenuItem = menuItem;
        menuItem.onSelected();
        return true;
    }

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
                float pMenuItemLocalY);
    }
}
