/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

public class TextMenuItem extends Text implements IMenuItem {
    private final int mID;

    public TextMenuItem(final int pID, final Font pFont, final String pText) {
        super(0, 0, pFont, pText);
        mID = pID;
    }

    @Override
    public int getID() {
        return mID;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onUnselected() {
    }
}
