/*
 * Builds the scene asking whether to leave the current game: a caption, two message lines and YES
 * and NO buttons side by side on a background window. initMenuScene computes every row offset from
 * font sizes and spacing before adding items, because the window height is the running total of
 * those rows. checkMenuItem opens the main menu and returns true for YES, and calls back() and
 * returns false for NO.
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

public class QuitPlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public final static float SCREEN_CAPTURE_WIDTH = 0.80f;
	public final static String BACKGROUND_NAME = "menu_background.png";
	public final static int FONT_CAPTION_SIZE = 15;
	public final static int FONT_SIZE = 15;
	public final static int MENU_ITEM_SPACING = 15;
	public final static int FONT_MESSAGE_SIZE = 9;
	
	/**
	 * YES is ordinal 0 and NO is ordinal 1; checkMenuItem maps ordinals back by this order.
	 */
	public static enum MenuConstants implements EnumMenu {
		YES(R.string.dialog_yes),
		NO(R.string.dialog_no);
		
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
	
	public QuitPlayMenu(Engine pEngine, Context context) {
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
		FontGame fontGameMessage = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_MESSAGE_SIZE, mContext, mEngine);
		FontGame fontGameMenuButton = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);
		
		// The gap below the progress line is based on the caption font size. With spacing 20,
		// caption and button size 30 and message size 18, the rows fall as follows: progress 90,
		// continue 140, buttons 198, window height 268.
		int heightProgress = menuItemSpace + fontGameCaption.getFontSize() + menuItemSpace * 2;
		int heightContinue = heightProgress + fontGameCaption.getFontSize() + menuItemSpace;
		int heightButtons = heightContinue + fontGameMessage.getFontSize() + menuItemSpace * 2;
		int menuHeight = heightButtons + fontGameMenuButton.getFontSize() +  menuItemSpace * 2;
		
		int windowWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		
		// Init menu background image
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(windowWidth, menuHeight);
		
		// Init Caption
		initMenuItem(mContext.getString(R.string.play_menu_quit), fontGameCaption, menuItemSpace);
		// Here the third argument is the precomputed row offset of each message line.
		initMenuItem(mContext.getString(R.string.play_menu_quit_progress), fontGameMessage, heightProgress);
		initMenuItem(mContext.getString(R.string.play_menu_quit_continue), fontGameMessage, heightContinue);
		
		IMenuItem yes = initMenuButton(MenuConstants.YES, fontGameMenuButton.getFont());
		
		IMenuItem no = initMenuButton(MenuConstants.NO, fontGameMenuButton.getFont());
		
		// Both buttons are centred as one block of YES width plus gap plus NO width. With widths
		// 60 and 50 and a gap of 20, NO begins 80 to the right of YES.
		float menuWidthDirections = getMiddleX((int) (yes.getWidth() + menuItemSpace + no.getWidth()));
		
		yes.setPosition(menuWidthDirections, mY0 + heightButtons);
		no.setPosition(menuWidthDirections + yes.getWidth() + menuItemSpace, mY0 + heightButtons);
		
		
		// This is called after every item of the scene has been added.
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public boolean checkMenuItem(MemoryMatch gameActivity, int ordinal) {
		boolean toMainMenuActivity = false;
		// An ordinal other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		MenuConstants menuItem = MenuConstants.values()[ordinal];
		switch(menuItem) {
		case YES:
			gameActivity.showMainMenu();
			toMainMenuActivity = true;
			break;
		case NO:
			back();
			break;
		}
		return toMainMenuActivity;
	}
}
