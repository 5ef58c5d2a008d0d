/*
 * Base for the text and image menus: subclasses supply the entries through values() and
 * initMenuItem. initMenuScene turns each entry into a text item, stacks the items with
 * MainMenuAnimator and adds a sound toggle in the bottom-right corner. The toggle's icon lives in
 * mBorderItem's companion atlas, mBitmapTextureAtlas, which updateSound refills with the on or off
 * image. Placing the toggle also sets mBorderItem, which subclasses use to align other corner
 * icons.
 */
package com.mirerel.christmasbrainmatch.menu.main;

import android.content.Context;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.menu.EnumMenu;
import com.mirerel.christmasbrainmatch.menu.MenuSceneMemory;
import com.mirerel.christmasbrainmatch.settings.Options;
import com.mirerel.christmasbrainmatch.utils.FontUtility;
import com.mirerel.christmasbrainmatch.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class MainMenuScene extends MenuSceneMemory {

    public static final String SOUND_ON = "sound_on.png";
    public static final String SOUND_OFF = "sound_off.png";
    public static final int SOUND_SIZE = 40;
    public static final int FONT_SIZE = 18;
    /**
     * initSoundArea replaces this with a fresh atlas, and updateSound then works on whichever
     * atlas that call left here.
     */
    private BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

    /**
     * Gap between the sound icon and the screen edge; initSoundArea sets it, and it stays zero
     * until that call.
     */
    protected int mBorderItem;

    /**
     * Construtor
     *
     * @param pEngine
     * @param context
     */
    public MainMenuScene(Engine pEngine, Context context) {
        super(pEngine, context);
    }

    /**
     * Atualiza icone do som
     *
     * @param soundOn
     */
    private void updateSound(final boolean soundOn) {
        // Swapping the single source at (0,0) lets the sprite keep its existing region while the
        // atlas content changes to the other icon.
        mBitmapTextureAtlas.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, soundOn ? SOUND_ON : SOUND_OFF, 0, 0);
    }

    /**
     * Inicializa menu principal
     *
     * @param fontGame
     */
    public void initMenuScene(FontUtility.FontGame fontGame) {
        for (final EnumMenu mainMenu : values()) {
            // The item id is the constant's ordinal and its label is getString(getValue()), so
            // getValue must return a string resource id.
            addMenuItem(initMenuItem(mainMenu, new TextMenuItem(mainMenu.getOrdinal(), fontGame.getFont(), mContext.getString(mainMenu.getValue()))));
        }
        // The font size doubles as the spacing between items.
        setMenuAnimator(new MainMenuAnimator(fontGame.getFontSize()));
        buildAnimations();
        setBackgroundEnabled(false);
        initSoundArea();
        setOnMenuItemClickListener((MenuScene.IOnMenuItemClickListener) mContext);
    }

    protected void initSoundArea() {
        // Criar botao para som
        final boolean soundOn = Options.getMusic();
        mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, soundOn ? SOUND_ON : SOUND_OFF, 0, 0);
        mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

        int sizeSound = GlobalUtils.applyDimension(SOUND_SIZE);

        // For example, if applyDimension returned 40, sep is 60, the icon sits at (width-60,
        // height-60), and mBorderItem is 20, the margin left to the right and bottom edges.
        int sep = (int) (sizeSound * 1.5f);
        int x = (int) (mCamera.getWidth() - sep);
        int y = (int) (mCamera.getHeight() - sep);

        mBorderItem = sep - sizeSound;

        final Sprite soundSprite = new Sprite(x, y, sizeSound, sizeSound, textureRegion) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    ((BaseGameActivity) mContext).runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the stored setting again when it runs and flips it; the new
                            // value is saved before the click sound and the music call.
                            final boolean soundOn = !Options.getMusic();
                            updateSound(soundOn);
                            Options.putMusic(soundOn);
                            SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
                            SoundAdapter.playMusic();
                        }
                    });
                }

                // Every touch event on the icon is consumed, but only the down event toggles.
                return true;
            }
        };
        attachChild(soundSprite);
        registerTouchArea(soundSprite);
    }

    /**
     * Atualiza icone do som
     */
    public void updateSound() {
        // Redraws the icon from the stored setting, for when the setting may have changed outside
        // the toggle.
        updateSound(Options.getMusic());
    }
}
