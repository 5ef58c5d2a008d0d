/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.RectangularShape;

/** Holds a menu item and colours it one way while selected and another way while not. */
public class ColorMenuItemDecorator extends RectangularShape implements IMenuItem {
    private final IMenuItem mMenuItem;
    private final float[] mSelectedColor;
    private final float[] mUnselectedColor;

    public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed,
            final float pSelectedGreen, final float pSelectedBlue, final float pUnselectedRed,
            final float pUnselectedGreen, final float pUnselectedBlue) {
        // The size is copied once here. AndEngine's decorator reads it from the wrapped item on
        // each call.
        super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
        mMenuItem = pMenuItem;
        mSelectedColor = new float[] { pSelectedRed, pSelectedGreen, pSelectedBlue };
        mUnselectedColor = new float[] { pUnselectedRed, pUnselectedGreen, pUnselectedBlue };
        attachChild(pMenuItem);
        onUnselected();
    }

    @Override
    public int getID() {
        return mMenuItem.getID();
    }

    @Override
    public void onSelected() {
        mMenuItem.setColor(mSelectedColor[0], mSelectedColor[1], mSelectedColor[2]);
    }

    @Override
    public void onUnselected() {
        mMenuItem.setColor(mUnselectedColor[0], mUnselectedColor[1], mUnselectedColor[2]);
    }
}
