/*
 * Builds the end-of-game menu scene: a caption, three score lines and two buttons are stacked on a
 * background window sized from the camera width, and a pressed button is turned into an activity
 * call. initMenuScene must run first, because it loads the score font and stores the line offsets
 * that updateMenu reads. Before that, the font field is null and the offsets are zero. updateMenu
 * fills the score lines from its arguments plus the stored high score.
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

public class GameCompleteMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public final static float SCREEN_CAPTURE_WIDTH = 0.80f;
	public final static String BACKGROUND_NAME = "menu_background.png";
	public final static int FONT_CAPTION_SIZE = 15;
	public final static int FONT_SIZE = 15;
	public final static int MENU_ITEM_SPACING = 15;
	public final static int FONT_SCORE_SIZE = 10;
	
	/**
	 * The two buttons of this menu, each holding the string resource used as its label.
	 * Declaration order fixes the ordinal that checkMenuItem decodes, so reordering the constants
	 * swaps what each button does.
	 */
	public static enum MenuConstants implements EnumMenu {
		PLAY_AGAIN(R.string.menu_play_again),
		MAIN_MENU(R.string.menu_main_menu);
		
		private int mValue;
		MenuConstants(int value) {
			mValue = value;
		}

		@Override
		public int getValue() {
			return mValue;
		}
		
		/**
		 * Enum constants are shared single instances, so a new value changes the label id for
		 * every later use of that constant.
		 */
		public void setValue(int value) {
			mValue = value;
		}
		
		@Override
		public int getOrdinal() {
			return ordinal();
		}
	}
	
	private FontGame mFontGameScore;
	
	/**
	 * Vertical offsets of the score lines inside the window, set in initMenuScene and passed again
	 * by updateMenu.
	 */
	private int mHeightLevelScore;
	private int mHeightYourScore;
	private int mHeightBestScore;
	
	private Text mTextLevelScore;
	private Text mTextYourScore;
	private Text mTextBestScore;
	
	public GameCompleteMenu(Engine pEngine, Context context) {
		super(pEngine, context);
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu menuItem, TextMenuItem referenceItem) {
		return null;
	}

	@Override
	public void initMenuScene() {
		int menuItemSpace = GlobalUtils.applyDimension(MENU_ITEM_SPACING);
		
		// Init fonts
		FontGame fontGameCaption = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
		FontGame fontGameMenuButton = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);
		
		// Init height for menu items
		mHeightLevelScore = menuItemSpace + fontGameCaption.getFontSize() + menuItemSpace * 2;
		mHeightYourScore = mHeightLevelScore + mFontGameScore.getFontSize() + menuItemSpace * 2;
		mHeightBestScore = mHeightYourScore + mFontGameScore.getFontSize() + menuItemSpace;
		
		int heightPlayAgain = mHeightBestScore + mFontGameScore.getFontSize() + menuItemSpace * 2;
		int heightMainMenu = heightPlayAgain + fontGameMenuButton.getFontSize() + menuItemSpace * 2;
		int menuHeight = heightMainMenu + fontGameMenuButton.getFontSize() +  menuItemSpace * 2;
		
		// The window is 80 percent of the camera width, cast down to an int, so a camera 800 wide
		// gives 640.
		int windowWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		
		// Init menu background image
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(windowWidth, menuHeight);
		
		// Init Caption
		initMenuItem(mContext.getString(R.string.menu_game_complete), fontGameCaption, menuItemSpace);
		
		// The score lines start empty at the origin; updateMenu passes them with their offsets to
		// updateMenuItem.
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		mTextYourScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		IMenuItem playAgain = initMenuButton(MenuConstants.PLAY_AGAIN, fontGameMenuButton.getFont());
		
		IMenuItem mainMenu = initMenuButton(MenuConstants.MAIN_MENU, fontGameMenuButton.getFont());
		
		// Each button is centred from its own width, and its vertical offset is added to mY0.
		playAgain.setPosition(getMiddleX((int) playAgain.getWidth()), mY0 + heightPlayAgain);
		mainMenu.setPosition(getMiddleX((int) mainMenu.getWidth()), mY0 + heightMainMenu);
		
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	/**
	 * Each field takes the Text that updateMenuItem returns, so a later call works on the current
	 * object. The best score is read from MemoryDbManager on every call, not taken from the
	 * arguments.
	 */
	public void updateMenu(int levelScore, int yourScore) {
		mTextLevelScore = updateMenuItem(mTextLevelScore, mContext.getString(R.string.level_score, levelScore), mFontGameScore, mHeightLevelScore);
		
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
		// An ordinal other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		MenuConstants menuItem = MenuConstants.values()[ordinal];
		switch(menuItem) {
		case PLAY_AGAIN:
			gameActivity.startGame();
			break;
		case MAIN_MENU:
			gameActivity.showMainMenu();
			break;
		}
		// Returns false whichever button was pressed.
		return false;
	}
}
