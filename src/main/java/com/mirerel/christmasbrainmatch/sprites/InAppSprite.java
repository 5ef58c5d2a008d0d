package com.mirerel.christmasbrainmatch.sprites;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Class for display sprite to in-app purchase.
 */
public class InAppSprite extends Sprite {
    private Scene mScene;

    /**
     * Constructs a new instance, initialize internal params.
     *
     * @param pX              {@inheritDoc}
     * @param pY              {@inheritDoc}
     * @param pWidth          {@inheritDoc}
     * @param pHeight         {@inheritDoc}
     * @param pTextureRegion  {@inheritDoc}
     * @param pScene          scene to register this instance
     */
    public InAppSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
                       Scene pScene) {
        super(pX, pY, pWidth, pHeight, pTextureRegion);
        mScene = pScene;
    }

    /**
     * {@inheritDoc}
     *
     * @see Entity#detachSelf()
     */
    @Override
    public boolean detachSelf() {
        mScene.unregisterTouchArea(this);
        return super.detachSelf();
    }
}
