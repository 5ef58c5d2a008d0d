/*
 * Builds the in-game menu: three text items (continue, replay and main menu) drawn over a
 * background and a screen capture, with the inherited sound toggle. Once the menu is built, it
 * sets up the remove-ads option on this scene. checkMenuItem maps a clicked ordinal to a
 * MemoryMatch call.
 */
package com.mirerel.christmasbrainmatch.menu.main;

import android.content.Context;

import com.mirerel.christmasbrainmatch.GameStatus;
import com.mirerel.christmasbrainmatch.MemoryMatch;
import com.mirerel.christmasbrainmatch.R;
import com.mirerel.christmasbrainmatch.menu.EnumMenu;
import com.mirerel.christmasbrainmatch.utils.FontUtility;
import com.mirerel.christmasbrainmatch.utils.GlobalUtils;
import com.mirerel.christmasbrainmatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;

public class PlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene {

    public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

    public static final String BACKGROUND_NAME = "menu_background.png";



    public enum MenuConstants implements EnumMenu {

        /**
         * Each constant holds the string resource id used as its label, and its ordinal is the
         * item id.
         */
        CONTINUE(R.string.menu_continue), REPLAY(R.string.menu_replay), MAIN_MENU(R.string.menu_main_menu);

        private int mValue;

        private MenuConstants(int value) {
            mValue = value;
        }

        @Override
        public int getOrdinal() {
            return ordinal();
        }

        @Override
        public int getValue() {
            return mValue;
        }


        /**
         * Enum constants are shared, so changing a label resource here affects every menu built
         * from the constant afterwards.
         */
        public void setValue(int value) {
            this.mValue = value;
        }

    }

    /**
     * Hides MainMenuScene.FONT_SIZE, so this menu's font is loaded at 15.
     */
    public static final int FONT_SIZE = 15;

    public PlayMenu(Engine pEngine, C pContext) {
        super(pEngine, pContext);
    }

    @Override
    public void initMenuScene() {
        FontUtility.FontGame fontGame = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);

        setBackgroundName(BACKGROUND_NAME);
        // The capture is 80% of the camera width and ten times the font size tall; for example, an
        // 800 px camera and a font size of 15 give 640 by 150.
        initScreenCapture((int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH), fontGame.getFontSize() * 10);

        // The background and capture are set first; then the items and the sound toggle are built.
        super.initMenuScene(fontGame);

        // Runs after the menu exists and receives this scene.
        RemoveAdsUtility.init(mEngine, mContext, this);
    }

    @Override
    public EnumMenu[] values() {
        return MenuConstants.values();
    }

    @Override
    public IMenuItem initMenuItem(EnumMenu enumMenu, TextMenuItem textMenuItem) {
        return new ColorMenuItemDecorator(textMenuItem, 1f, 1f, 0f, 0f, 1f, 1f);
    }

    @Override
    public boolean checkMenuItem(MemoryMatch memoryMatch, int id) {
        // CONTINUE and REPLAY return true; MAIN_MENU and the default case return false.
        boolean ret = true;
        final MenuConstants menuConstant = MenuConstants.values()[id];
        switch (menuConstant) {
            case CONTINUE:
                memoryMatch.showPlayScene();
                break;
            case REPLAY:
                memoryMatch.replayLevel();
                break;
            case MAIN_MENU:
                // A completed game goes straight to the main menu; otherwise the quit-play menu is
                // shown.
                if (GameStatus.COMPLETED.equals(memoryMatch.getGameStatus())) {
                    memoryMatch.showMainMenu();
                } else {
                    memoryMatch.showQuitPlayMenu();
                }
                ret = false;
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }
}
