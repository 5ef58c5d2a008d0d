/*
 * Builds the game-over menu scene: a caption, two score lines and two buttons are stacked on a
 * background window, and a pressed button is mapped back to an action on the activity.
 * initMenuScene must run before updateMenu, since it loads the score font and stores the two
 * offsets that updateMenu reads. checkMenuItem returns true only when the level is replayed.
 */
package com.mirerel.christmasbrainmatch.menu.scene;

import android.content.Context;

import com.mirerel.christmasbrainmatch.MemoryMatch;
import com.mirerel.christmasbrainmatch.R;
import com.mirerel.christmasbrainmatch.db.MemoryDbManager;
import com.mirerel.christmasbrainmatch.menu.EnumMenu;
import com.mirerel.christmasbrainmatch.menu.MenuSceneMemory;
import com.mirerel.christmasbrainmatch.utils.FontUtility;
import com.mirerel.christmasbrainmatch.utils.FontUtility.FontGame;
import com.mirerel.christmasbrainmatch.utils.GlobalUtils;
import com.mirerel.christmasbrainmatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

public class GameOverMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public final static float SCREEN_CAPTURE_WIDTH = 0.80f;
	public final static String BACKGROUND_NAME = "menu_background.png";
	public final static int FONT_CAPTION_SIZE = 15;
	public final static int FONT_SIZE = 15;
	public final static int MENU_ITEM_SPACING = 15;
	public final static int FONT_SCORE_SIZE = 10;
	
	/**
	 * Declaration order sets the ordinals that checkMenuItem decodes: TRY_AGAIN is 0 and MAIN_MENU
	 * is 1.
	 */
	public static enum MenuConstants implements EnumMenu {
		TRY_AGAIN(R.string.menu_try_again),
		MAIN_MENU(R.string.menu_main_menu);
		
		private int mValue;
		MenuConstants(int value) {
			mValue = value;
		}

		@Override
		public int getValue() {
			return mValue;
		}
		
		public void setValue(int value) {
			mValue = value;
		}
		
		@Override
		public int getOrdinal() {
			return ordinal();
		}
	}
	
	private FontGame mFontGameScore;
	
	private int mHeightYourScore;
	private int mHeightBestScore;
	
	private Text mTextYourScore;
	private Text mTextBestScore;
	
	public GameOverMenu(Engine pEngine, Context context) {
		super(pEngine, context);
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu menuItem, TextMenuItem referenceItem) {
		return null;
	}

	@Override
	public void initMenuScene() {
		// Init dimensions
		int menuItemSpace = GlobalUtils.applyDimension(MENU_ITEM_SPACING);
		
		FontGame fontGameCaption = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
		FontGame fontGameMenuButton = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);
		
		// Rows stack as in the other end menus, with one score line fewer. With spacing 20,
		// caption and button size 30 and score size 20, the rows fall as follows: your score 90,
		// best score 130, try again 190, main menu 260, window height 330.
		mHeightYourScore = menuItemSpace + fontGameCaption.getFontSize() + menuItemSpace * 2;
		mHeightBestScore = mHeightYourScore + mFontGameScore.getFontSize() + menuItemSpace;
		
		int heightTryAgain = mHeightBestScore + mFontGameScore.getFontSize() + menuItemSpace * 2;
		int heightMainMenu = heightTryAgain + fontGameMenuButton.getFontSize() + menuItemSpace * 2;
		int menuHeight = heightMainMenu + fontGameMenuButton.getFontSize() +  menuItemSpace * 2;
		
		// The width is 80 percent of the camera width, truncated to an int.
		int windowWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		
		// Init menu background image
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(windowWidth, menuHeight);
		
		// Init Caption
		initMenuItem(mContext.getString(R.string.menu_game_over), fontGameCaption, menuItemSpace);
		
		// These are placeholders with empty text; updateMenu swaps in the real strings at the
		// stored offsets.
		mTextYourScore = new Text(0, 0, fontGameCaption.getFont(), "");
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		
		IMenuItem tryAgain = initMenuButton(MenuConstants.TRY_AGAIN, fontGameMenuButton.getFont());
		
		IMenuItem mainMenu = initMenuButton(MenuConstants.MAIN_MENU, fontGameMenuButton.getFont());
		
		// Each button is centred from its own width, with its vertical offset measured from mY0.
		tryAgain.setPosition(getMiddleX((int) tryAgain.getWidth()), mY0 + heightTryAgain);
		mainMenu.setPosition(getMiddleX((int) mainMenu.getWidth()), mY0 + heightMainMenu);
		
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	/**
	 * The fields are replaced by what updateMenuItem returns, so repeated calls keep working on
	 * the current Text objects. The best score comes from MemoryDbManager at call time.
	 */
	public void updateMenu(int yourScore) {
		mTextYourScore = updateMenuItem(mTextYourScore, mContext.getString(R.string.your_score, yourScore), mFontGameScore, mHeightYourScore);
		
		int bestScore = MemoryDbManager.getHighScore();
		mTextBestScore = updateMenuItem(mTextBestScore, mContext.getString(R.string.best_score, bestScore), mFontGameScore, mHeightBestScore);
	}
	
	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public boolean checkMenuItem(MemoryMatch gameActivity, int ordinal) {
		// Only TRY_AGAIN sets this to true; MAIN_MENU leaves it false.
		boolean replayGame = false;
		// Ordinals other than 0 or 1 throw ArrayIndexOutOfBoundsException.
		MenuConstants menuItem = MenuConstants.values()[ordinal];
		switch(menuItem) {
		case TRY_AGAIN:
			gameActivity.replayLevel();
			replayGame = true;
			break;
		case MAIN_MENU:
			gameActivity.showQuitPlayMenu();
			break;
		}
		
		return replayGame;
	}
}
