/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

/** Keeps the loaded fonts. */
public class FontManager {
    private final List<Font> mFontsManaged = new ArrayList<Font>();

    public synchronized void loadFont(final Font pFont) {
        mFontsManaged.add(pFont);
    }
}
