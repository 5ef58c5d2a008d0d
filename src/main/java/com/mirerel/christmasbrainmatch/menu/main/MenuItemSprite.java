package com.mirerel.christmasbrainmatch.menu.main;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Image menu item: the first tile is the normal state, the second the selected state.
 */
public class MenuItemSprite extends TiledSprite implements IMenuItem {
    private final int mID;

    public MenuItemSprite(final int pID, final TiledTextureRegion pTiledTextureRegion) {
        super(0, 0, pTiledTextureRegion);
        mID = pID;
    }

    @Override
    public int getID() {
        return mID;
    }

    @Override
    public void onSelected() {
        // The texture region needs at least two tiles. Tile 1 is the selected look.
        setCurrentTileIndex(1);
    }

    @Override
    public void onUnselected() {
        // Tile 0 is the normal look, so a deselected item looks the same as an untouched one.
        setCurrentTileIndex(0);
    }
}
