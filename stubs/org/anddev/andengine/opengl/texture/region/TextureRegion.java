/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A rectangle of an atlas. */
public class TextureRegion {
    private final BitmapTextureAtlas mTexture;
    private final int mWidth;
    private final int mHeight;
    private final BufferObject mTextureBuffer = new BufferObject();

    public TextureRegion(final BitmapTextureAtlas pTexture, final int pTexturePositionX,
            final int pTexturePositionY, final int pWidth, final int pHeight) {
        mTexture = pTexture;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public BitmapTextureAtlas getTexture() {
        return mTexture;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public BufferObject getTextureBuffer() {
        return mTextureBuffer;
    }
}
