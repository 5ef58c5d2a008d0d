/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Keeps the set of loaded textures. */
public class TextureManager {
    private final Set<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

    public synchronized boolean loadTexture(final BitmapTextureAtlas pTexture) {
        return mTexturesLoaded.add(pTexture);
    }

    public synchronized boolean unloadTexture(final BitmapTextureAtlas pTexture) {
        return mTexturesLoaded.remove(pTexture);
    }
}
