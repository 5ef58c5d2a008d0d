/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A line of text, as wide as its font measures it. */
public class Text extends RectangularShape {
    private final Font mFont;
    private String mText;

    public Text(final float pX, final float pY, final Font pFont, final String pText) {
        this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
    }

    public Text(final float pX, final float pY, final Font pFont, final String pText,
            final HorizontalAlign pHorizontalAlign) {
        // Measures the text as one line. AndEngine splits it at line breaks and grows the height
        // per line.
        super(pX, pY, pFont.getStringWidth(pText), pFont.getLineHeight());
        mFont = pFont;
        mText = pText;
    }

    public String getText() {
        return mText;
    }

    protected void updateText(final String pText) {
        mText = pText;
        setWidth(mFont.getStringWidth(pText));
    }
}
