package com.mirerel.christmasbrainmatch.sprites;

import com.mirerel.christmasbrainmatch.LevelLayer;
import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.LoopModifier;

/**
 * Class for cards in game.
 */
public class Card {
    /**
     * Time for rotation card on move.
     */
    public static final float DURATION = 0.2f;
    /**
     * Rotation for move "top".
     */
    public static final float STEP_ROTATION = 90.0f;
    /**
     * Tag for using in debug mode.
     */
    public static final String TAG = "GameCard";
    /**
     * The angle to rotate the card, when selected.
     */
    public static final float TO_ROTATION = STEP_ROTATION * 2;

    /**
     * Face and back each get their own atlas of mSizeCard by mSizeCard, loaded from assets at
     * origin 0,0.
     */
    private BitmapTextureAtlas mBitmapTextureAtlasBack;
    private BitmapTextureAtlas mBitmapTextureAtlasFace;
    private Engine mEngine;
    private RotationSprite mBack;
    private RotationSprite mFace;
    private String mBackName;
    private int mId;
    private RotationListener mListenerLoop = new RotationListener();
    private LoopEntityModifier mLem;
    private Scene mScene;
    private int mSizeCard;
    private TextureRegion mTextureRegionBack;
    private TextureRegion mTextureRegionFace;
    /**
     * The monitor through which the rotation thread waits for each animation half to finish;
     * mIsTop is volatile, so that touches read it without waiting for this lock.
     */
    private final Object mSync = new Object();
    private volatile boolean mIsTop = false;
    private String mFaceName;
    private Thread mThread;

    private BaseGameActivity mGameActivity;

    /**
     * Construct new instance.
     */
    public Card() {
    }

    /**
     * Construct a new instance setting internal parameters.
     *
     * @param pGameActivity game activity
     * @param pSizeCard     size card
     * @param pFaceName     face name
     * @param pBackName     back name
     * @param pId           id card
     */
    private Card(BaseGameActivity pGameActivity, int pSizeCard, String pFaceName, String pBackName,
                 int pId) {
        mGameActivity = pGameActivity;
        mSizeCard = pSizeCard;
        mFaceName = pFaceName;
        mBackName = pBackName;
        mId = pId;
    }

    /**
     * Constructs a new instance, initialize resources.
     *
     * @param pGameActivity game activity
     * @param pSizeCard     size card
     * @param pFaceName     face name
     * @param pBackName     back name
     * @param pId           id card
     * @return new instance
     */
    public static Card initInstance(BaseGameActivity pGameActivity, int pSizeCard, String pFaceName,
                                    String pBackName, int pId) {
        Card card = new Card(pGameActivity, pSizeCard, pFaceName, pBackName, pId);
        card.initResources();
        return card;
    }

    /**
     * Initialize resources.
     */
    private void initResources() {
        mEngine = mGameActivity.getEngine();
        mBitmapTextureAtlasFace = new BitmapTextureAtlas(mSizeCard, mSizeCard,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBitmapTextureAtlasBack = new BitmapTextureAtlas(mSizeCard, mSizeCard,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mTextureRegionFace = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFace,
                mGameActivity, mFaceName, 0, 0);
        mTextureRegionBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                mBitmapTextureAtlasBack, mGameActivity, mBackName, 0, 0);
        mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasFace);
        mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasBack);
    }

    /**
     * Rotates the card in different directions.
     *
     * @param pSpriteFrom sprite from
     * @param pSpriteTo   sprite to
     * @param pStep       step of the rotation
     */
    private void rotate(final RotationSprite pSpriteFrom, final RotationSprite pSpriteTo, final float pStep) {
        // Turning face up first returns any wrongly matched open pairs, and mIsTop blocks further
        // taps until the card is turned back.
        if (pSpriteFrom.equals(mBack)) {
            PairResult.resetCards();
            mIsTop = true;
        }
        // Two quarter turns run in sequence: the first sprite turns 90 degrees, the sprites swap
        // visibility, and then the second sprite turns. Each wait is released by RotationListener
        // when the loop finishes.
        mThread = new Thread() {
            @Override
            public void run() {
                synchronized (mSync) {
                    rotateSprite(pSpriteFrom, pStep);
                    try {
                        mSync.wait();
                        pSpriteFrom.setVisible(pSpriteTo.isVisible());
                        pSpriteTo.setVisible(!pSpriteFrom.isVisible());
                        rotateSprite(pSpriteTo, pStep);
                        mSync.wait();
                        // After turning back the card accepts touches again; after turning up it
                        // is reported to PairResult for pairing.
                        if (pSpriteTo.equals(mBack)) {
                            mIsTop = false;
                        } else if (pSpriteFrom.equals(mBack)) {
                            PairResult.updateCard(Card.this);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    interrupt();
                }
            }
        };
        mThread.start();
    }

    /**
     * Rotates the sprite.
     *
     * @param pSprite sprite to rotate
     * @param pStep   step of the rotation
     */
    private void rotateSprite(RotationSprite pSprite, float pStep) {
        float rotation = pSprite.getRotation();
        RotationModifier rm = new RotationModifier(DURATION, rotation, rotation + pStep);
        // A single-loop modifier is used only so the loop listener fires when the animation ends.
        mLem = new LoopEntityModifier(rm, 1);
        mLem.setLoopModifierListener(mListenerLoop);
        pSprite.registerEntityModifier(mLem);
    }

    /**
     * Create a particle emitter over face card.
     */
    private void showEffect() {
        ParticleEffect.addParticleSystem(mFace);
    }

    /**
     * Compares two cards for sameness id.
     *
     * @param pObject card
     * @return true - if cards are the same
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object pObject) {
        boolean result = true;
        if (this != pObject) {
            if (null == pObject || getClass() != pObject.getClass()) {
                result = false;
            } else {
                Card card = (Card) pObject;
                // Cards are equal when their ids match, so the two cards of a pair share an id;
                // hashCode stays consistent by returning the id.
                if (getId() != card.getId()) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Release buffer objects.
     */
    public void freeResources() {
        final BufferObjectManager bufferObjectManager = BufferObjectManager.getActiveInstance();
        bufferObjectManager.unloadBufferObject(mFace.getVertexBuffer());
        bufferObjectManager.unloadBufferObject(mBack.getVertexBuffer());
        bufferObjectManager.unloadBufferObject(mTextureRegionFace.getTextureBuffer());
        bufferObjectManager.unloadBufferObject(mTextureRegionBack.getTextureBuffer());
        mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasFace);
        mEngine.getTextureManager().unloadTexture(mBitmapTextureAtlasBack);
    }

    /**
     * id accessor.
     *
     * @return  {@link #mId}
     */
    public int getId() {
        return mId;
    }

    /**
     * {@inheritDoc}
     *
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return getId();
    }

    /**
     * Show effect destroy card.
     */
    public void hide() {
        showEffect();
    }

    /**
     * Load scene.
     *
     * @param pScene scene
     * @param pX     the new x coordinate of the card in the scene
     * @param pY     the new y coordinate of the card in the scene
     * @param pSize  the card's size
     */
    public void loadScene(final Scene pScene, int pX, int pY, int pSize) {
        mScene = pScene;
        mFace = new RotationSprite(pX, pY, pSize, pSize, mTextureRegionFace);
        // Starts at 270 degrees, so the face ends up at 360 after one more quarter turn, which is
        // upright.
        mFace.setRotation(TO_ROTATION + STEP_ROTATION);
        mFace.setVisible(false);
        pScene.getChild(LevelLayer.CARDS.getOrdinal()).attachChild(mFace);
        mBack = new RotationSprite(pX, pY, pSize, pSize, mTextureRegionBack) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                // Ignores touches while the card is face up or turning. The flag is read without
                // mSync: the turning thread keeps that lock while the last pair of a level waits
                // for its star bursts, which need the update thread that delivers this touch.
                if (mIsTop) {
                    return false;
                }
                if (pSceneTouchEvent.isActionDown()) {
                    SoundAdapter.playSound(SoundAsset.PRESS_CARD);
                    rotateTop();
                }
                return true;
            }
        };
        pScene.registerTouchArea(mBack);
        pScene.getChild(LevelLayer.CARDS.getOrdinal()).attachChild(mBack);
    }

    /**
     * Reset the card.
     */
    public void reset() {
        if (mFace != null) {
            mIsTop = false;
            // Only the last created modifier is unregistered, since mLem is overwritten on every
            // half turn.
            mFace.unregisterEntityModifier(mLem);
            mBack.unregisterEntityModifier(mLem);
            if (mThread != null) {
                mThread.interrupt();
            }
            mScene.getChild(LevelLayer.CARDS.getOrdinal()).detachChild(mFace);
            mScene.getChild(LevelLayer.CARDS.getOrdinal()).detachChild(mBack);
            mScene.unregisterTouchArea(mBack);
            // freeResources needs mFace and mBack, and the null check on mFace skips cards that
            // were never placed in a scene.
            freeResources();
        }
    }

    /**
     * Rotates back card.
     */
    public void rotateBack() {
        rotate(mFace, mBack, -STEP_ROTATION);
    }

    /**
     * Rotates top card.
     */
    public void rotateTop() {
        rotate(mBack, mFace, STEP_ROTATION);
    }

    /**
     * id mutator.
     *
     * @param pId   new value
     */
    public void setId(int pId) {
        mId = pId;
    }

    /**
     * {@inheritDoc}
     *
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return new StringBuilder(super.toString()).append(" - Id = ").append(getId()).toString();
    }

    /**
     * Listens for the rotation of the card.
     */
    private class RotationListener implements LoopModifier.ILoopModifierListener<IEntity> {
        /**
         * {@inheritDoc}
         *
         * @see org.anddev.andengine.util.modifier.LoopModifier.ILoopModifierListener#onLoopFinished(org.anddev.andengine.util.modifier.LoopModifier,
         *      int, int)
         */
        @Override
        public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pMaxLoops) {
            synchronized (mSync) {
                mSync.notifyAll();
            }
        }

        /**
         * {@inheritDoc}
         *
         * @see org.anddev.andengine.util.modifier.LoopModifier.ILoopModifierListener#onLoopStarted(org.anddev.andengine.util.modifier.LoopModifier,
         *      int, int)
         */
        @Override
        public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pMaxLoops) {
        }
    }
}
