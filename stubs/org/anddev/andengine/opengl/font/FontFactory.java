/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.font;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Makes fonts from asset font files; a missing file fails. */
public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext,
            final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        final String path = sAssetBasePath + pAssetPath;
        try (InputStream in = pContext.getAssets().open(path)) {
            // The file is only opened, not parsed, so any readable asset makes a font here.
            return new Font(pSize, pAntiAlias, pColor);
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading font asset " + path, e);
        }
    }
}
