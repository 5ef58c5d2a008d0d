/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/** Stacks the items in one column, each centred, the column centred in the given area. */
public class DirectMenuAnimator implements IMenuAnimator {
    private final float mMenuItemSpacing;

    public DirectMenuAnimator() {
        // Spacing defaults to 0 here, while AndEngine's default item spacing is 1.
        this(0);
    }

    public DirectMenuAnimator(final float pMenuItemSpacing) {
        mMenuItemSpacing = pMenuItemSpacing;
    }

    @Override
    public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth,
            final float pCameraHeight) {
        float columnHeight = mMenuItemSpacing * (pMenuItems.size() - 1);
        for (final IMenuItem menuItem : pMenuItems) {
            columnHeight += menuItem.getHeight();
        }
        float y = (pCameraHeight - columnHeight) / 2;
        for (final IMenuItem menuItem : pMenuItems) {
            menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
            y += menuItem.getHeight() + mMenuItemSpacing;
        }
    }
}
