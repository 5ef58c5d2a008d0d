/*
 * Builds the level-complete menu scene: a caption, a level score line, a total score line and a
 * NEXT_LEVEL button on a background window 85 percent of the camera wide. initMenuScene loads the
 * three fonts into fields and stores the score offsets, and updateMenu relies on both, so it must
 * be called afterwards. checkMenuItem passes a pressed button on to the activity and returns true
 * only when the next level was started.
 */
package com.mirerel.christmasbrainmatch.menu.scene;

import android.content.Context;

import com.mirerel.christmasbrainmatch.MemoryMatch;
import com.mirerel.christmasbrainmatch.R;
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

public class NextLevelMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public final static float SCREEN_CAPTURE_WIDTH = 0.85f;
	public final static String BACKGROUND_NAME = "menu_background.png";
	public final static int FONT_CAPTION_SIZE = 15;
	public final static int FONT_SIZE = 15;
	public final static int MENU_ITEM_SPACING = 15;
	public final static int FONT_SCORE_SIZE = 10;
	
	/**
	 * Ordinals follow declaration order, with NEXT_LEVEL 0 and MAIN_MENU 1, and checkMenuItem
	 * decodes them by position.
	 */
	public static enum MenuConstants implements EnumMenu {
		NEXT_LEVEL(R.string.menu_next_level),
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
	
	private FontGame mFontGameCaption;
	private FontGame mFontGameScore;
	private FontGame mFontMenuButton;
	
	private int mHeightLevelScore;
	private int mHeightTotalScore;
	
	private Text mTextLevelScore;
	private Text mTextTotalScore;
	
	
	public NextLevelMenu(Engine pEngine, Context context) {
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
		mFontGameCaption = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
		mFontMenuButton = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);
		
		// Init height for menu items
		mHeightLevelScore = menuItemSpace + mFontGameCaption.getFontSize() + menuItemSpace * 2;
		mHeightTotalScore = mHeightLevelScore + mFontGameScore.getFontSize() + menuItemSpace;
		
		int heightNextLevel = mHeightTotalScore + mFontGameScore.getFontSize() + menuItemSpace * 2;
		int menuHeight = heightNextLevel + mFontMenuButton.getFontSize() +  menuItemSpace * 2;
		
		// A camera 800 wide gives a window 680 wide, since 0.85 of 800 is 680.
		int windowWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		
		// Init menu background image
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(windowWidth, menuHeight);
		
		// Init Caption
		initMenuItem(mContext.getString(R.string.level_complete), mFontGameCaption, menuItemSpace);
		
		// These are empty placeholders that updateMenu fills and places at the stored offsets.
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextTotalScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		IMenuItem nextLevel = initMenuButton(MenuConstants.NEXT_LEVEL, mFontMenuButton.getFont());
		// The button is centred from its own width, below mY0 by its row offset.
		nextLevel.setPosition(getMiddleX((int) nextLevel.getWidth()), mY0 + heightNextLevel);
		
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	/**
	 * Both scores come from the arguments and nothing is read from the database here. Each field
	 * takes the Text returned by updateMenuItem, so the next call updates that object.
	 */
	public void updateMenu(int levelScore, int totalScore) {
		mTextLevelScore = updateMenuItem(mTextLevelScore, mContext.getString(R.string.level_score, levelScore), mFontGameScore, mHeightLevelScore);
		mTextTotalScore = updateMenuItem(mTextTotalScore, mContext.getString(R.string.total_score, totalScore), mFontGameScore, mHeightTotalScore);
	}
	
	
	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public boolean checkMenuItem(MemoryMatch gameActivity, int ordinal) {
		// Only NEXT_LEVEL sets this to true; MAIN_MENU leaves it false.
		boolean levelCompleted = false;
		// An ordinal outside 0 to 1 throws ArrayIndexOutOfBoundsException.
		MenuConstants menuItem = MenuConstants.values()[ordinal];
		switch(menuItem) {
		case NEXT_LEVEL:
			gameActivity.nextLevel();
			levelCompleted = true;
			break;
		case MAIN_MENU:
			gameActivity.showQuitPlayMenu();
			break;
		}
		return levelCompleted;
	}
}
