/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;


/** Makes sounds from asset files; a missing file fails. */
public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
            final String pAssetPath) throws IOException {
        final String path = sAssetBasePath + pAssetPath;
        pContext.getAssets().open(path).close();
        return new Sound();
    }
}
