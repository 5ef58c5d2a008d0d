/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** A texture of power-of-two sides that holds the images placed on it, each inside its bounds. */
public class BitmapTextureAtlas {
    private final int mWidth;
    private final int mHeight;
    private final List<String> mTextureAtlasSources = new ArrayList<String>();

    public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        if (Integer.bitCount(pWidth) != 1 || Integer.bitCount(pHeight) != 1) {
            throw new IllegalArgumentException("Texture sides must be powers of 2: " + pWidth + "x" + pHeight);
        }
        mWidth = pWidth;
        mHeight = pHeight;
    }

    void addTextureAtlasSource(final String pAssetPath, final int pX, final int pY, final int pWidth,
            final int pHeight) {
        if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
            throw new IllegalArgumentException(pAssetPath + " (" + pWidth + "x" + pHeight + ") does not fit the "
                    + mWidth + "x" + mHeight + " texture at " + pX + "," + pY);
        }
        mTextureAtlasSources.add(pAssetPath);
    }

    public List<String> getTextureAtlasSources() {
        return mTextureAtlasSources;
    }

    public void clearTextureAtlasSources() {
        mTextureAtlasSources.clear();
    }
}
