/*
 * Builds the title menu from four image buttons, one per MenuConstants entry, stacked by
 * MainMenuAnimator. It also adds the inherited sound toggle and, when a leaderboard is available,
 * a leaderboard icon in the top-right corner. Item ids are enum ordinals, so checkMenuItem maps a
 * clicked id back to its constant and calls the matching MemoryMatch action. initMenuScene must
 * run initSoundArea before placing the leaderboard icon, because the icon's position uses the
 * mBorderItem margin that call sets.
 */
package com.mirerel.christmasbrainmatch.menu.main;

import android.content.Context;

import com.mirerel.christmasbrainmatch.MemoryMatch;
import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.menu.EnumMenu;
import com.mirerel.christmasbrainmatch.utils.GlobalUtils;
import com.mirerel.christmasbrainmatch.utils.ScoreUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * C must be both a Context and a click listener; initMenuScene casts mContext to the listener, and
 * this bound keeps that cast valid.
 */
public class GameMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene {

    public static final int MENU_ITEM_SEP = 4;

    public static final int MENU_ITEM_HEIGHT = 45;
    public static final int MENU_ITEM_WIDTH = 180;
    public static final String GOOGLE_PLAY_ICON = "google_play_icon.png";
    public static final int GOOGLE_PLAY_ICON_SIZE = 100;

    public GameMenu(Engine engine, C context) {
        super(engine, context);
    }

    @Override
    public void initMenuScene() {
        // Each size goes through applyDimension once and is reused for every item; sep becomes the
        // spacing passed to the animator.
        final int width = GlobalUtils.applyDimension(MENU_ITEM_WIDTH), height = GlobalUtils.applyDimension(MENU_ITEM_HEIGHT), sep = GlobalUtils.applyDimension(MENU_ITEM_SEP);
        for (final MenuConstants menuConstant : MenuConstants.values()) {
            String item = menuConstant.getImage();

            // Each button gets its own 512x256 atlas, so four atlases are created and loaded, one
            // per constant.
            final BitmapTextureAtlas bitmapAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
            // The image is cut into a tiled region of 2 columns by 1 row, starting at the atlas
            // origin.
            TiledTextureRegion texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapAtlas, mContext, item, 0, 0, 2, 1);
            mEngine.getTextureManager().loadTexture(bitmapAtlas);
            // The ordinal is the item id, and checkMenuItem indexes MenuConstants.values() with
            // it, so reordering the constants changes which action a button triggers.
            MenuItemSprite sprite = new MenuItemSprite(menuConstant.getOrdinal(), texture);
            sprite.setWidth(width);
            sprite.setHeight(height);
            addMenuItem(sprite);
        }

        setMenuAnimator(new MainMenuAnimator(sep));
        buildAnimations();
        setBackgroundEnabled(false);
        setOnMenuItemClickListener((MenuScene.IOnMenuItemClickListener) mContext);
        // Must stay before the leaderboard block, because it sets mBorderItem, which is zero until
        // then.
        initSoundArea();

        //Criar area para entrar no leaderboard do Google Play.
        final BitmapTextureAtlas googlePlayBitmapTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        TextureRegion googlePlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(googlePlayBitmapTextureAtlas, mContext, GOOGLE_PLAY_ICON, 0, 0);
        mEngine.getTextureManager().loadTexture(googlePlayBitmapTextureAtlas);

        // The icon texture above is loaded whether or not the leaderboard is available; only the
        // sprite and its touch area depend on this check.
        if(ScoreUtility.isLeaderboardAvailable()) {
            int sizeGooglePlay = GlobalUtils.applyDimension(GOOGLE_PLAY_ICON_SIZE);

            // The icon goes in the top-right corner: x leaves mBorderItem to the right edge, and y
            // is half that margin from the top. For example, a 480 px camera, a 100 px icon and a
            // 20 px border give x = 360 and y = 10.
            final Sprite googlePlaySprite = new Sprite((int) mCamera.getWidth() - sizeGooglePlay - mBorderItem, mBorderItem / 2, sizeGooglePlay, sizeGooglePlay, googlePlayTextureRegion) {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    // Only the down event acts, so one tap plays one click sound and opens the
                    // leaderboard once; returning true consumes the rest of the gesture as well.
                    if (pSceneTouchEvent.isActionDown()) {
                        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
                        ScoreUtility.showLeaderboard();
                    }
                    return true;
                }
            };
            attachChild(googlePlaySprite);
            registerTouchArea(googlePlaySprite);
        }
    }

    @Override
    public EnumMenu[] values() {
        return MenuConstants.values();
    }

    @Override
    public IMenuItem initMenuItem(EnumMenu enumMenu, TextMenuItem textMenuItem) {
        // Selected items are tinted yellow (1,1,0) and unselected ones cyan (0,1,1).
        return new ColorMenuItemDecorator(textMenuItem, 1f, 1f, 0f, 0f, 1f, 1f);
    }

    @Override
    public boolean checkMenuItem(MemoryMatch memoryMatch, int id) {
        // Only ARCADE returns true; the other three actions and the default case return false.
        boolean ret = false;
        // An id outside 0..3 throws ArrayIndexOutOfBoundsException.
        final MenuConstants menuConstant = MenuConstants.values()[id];
        switch (menuConstant) {
            case ARCADE:
                memoryMatch.startGame();
                ret = true;
                break;
            case HIGH_SCORES:
                memoryMatch.showHighScoresMenu();
                break;
            case MORE_GAMES:
                memoryMatch.showMoreGames();
                break;
            case QUIT:
                memoryMatch.showQuitMenu();
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Each constant carries the asset name of its button image.
     */
    public enum MenuConstants implements EnumMenu {

        ARCADE("menu_play.png"), HIGH_SCORES("menu_high_scores.png"), MORE_GAMES("menu_more_games.png"), QUIT("menu_quit.png");

        private String mImage;

        private MenuConstants(final String image){
            mImage = image;
        }

        public String getImage() {
            return mImage;
        }

        @Override
        public int getOrdinal() {
            return ordinal();
        }

        @Override
        public int getValue() {
            return 0;
        }
    }
}
