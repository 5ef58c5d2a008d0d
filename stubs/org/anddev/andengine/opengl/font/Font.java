/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;

/** Measures text with a paint of the font's pixel size. */
public class Font {
    private final Paint mPaint = new Paint();
    private final int mLineHeight;

    Font(final float pSize, final boolean pAntiAlias, final int pColor) {
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
        // AndEngine takes ascent plus descent, not the size.
        mLineHeight = (int) Math.ceil(pSize);
    }

    public int getLineHeight() {
        return mLineHeight;
    }

    public int getStringWidth(final String pText) {
        return (int) Math.ceil(mPaint.measureText(pText));
    }
}
