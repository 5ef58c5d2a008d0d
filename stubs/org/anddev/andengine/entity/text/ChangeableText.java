/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
    public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
        super(pX, pY, pFont, pText);
    }

    public void setText(final String pText) {
        updateText(pText);
    }
}
