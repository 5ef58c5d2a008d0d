/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A region cut into pTileColumns x pTileRows equal tiles. */
public class TiledTextureRegion extends TextureRegion {
    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pTexturePositionX,
            final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns,
            final int pTileRows) {
        super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    public int getTileWidth() {
        return getWidth() / mTileColumns;
    }

    public int getTileHeight() {
        return getHeight() / mTileRows;
    }
}
