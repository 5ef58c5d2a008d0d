/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite that shows one tile of its region at a time. */
public class TiledSprite extends Sprite {
    private int mCurrentTileIndex;

    public TiledSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(),
                pTiledTextureRegion);
    }

    /**
     * The index is kept per sprite here. AndEngine sets it on the shared tiled region.
     */
    public void setCurrentTileIndex(final int pTileIndex) {
        mCurrentTileIndex = pTileIndex;
    }
}
