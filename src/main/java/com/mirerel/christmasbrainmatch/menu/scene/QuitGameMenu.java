/*
 * Builds the quit-game confirmation scene: a caption, a MORE_GAMES button and then YES and NO side
 * by side, on a background window 80 percent of the camera wide. initMenuScene works out each
 * row's offset from font sizes and spacing, sizes the window from their total, then places the
 * buttons. checkMenuItem calls back() for MORE_GAMES and NO. For YES it asks the activity to quit
 * and returns true.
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

public class QuitGameMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public final static float SCREEN_CAPTURE_WIDTH = 0.80f;
	public final static String BACKGROUND_NAME = "menu_background.png";
	public final static int FONT_CAPTION_SIZE = 15;
	public final static int FONT_SIZE = 15;
	public final static int MENU_ITEM_SPACING = 15;
	/**
	 * This size only sets the height of the MORE_GAMES row; the button itself is drawn with the
	 * FONT_SIZE font.
	 */
	public final static int FONT_MORE_GAMES_SIZE = 17;
	
	/**
	 * Declaration order gives MORE_GAMES 0, YES 1 and NO 2, which checkMenuItem decodes.
	 */
	public static enum MenuConstants implements EnumMenu {
		MORE_GAMES(R.string.menu_more_games),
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
	
	public QuitGameMenu(Engine pEngine, Context context) {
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
		FontGame fontMoreGames = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_MORE_GAMES_SIZE, mContext, mEngine);
		FontGame fontGameMenuButton = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);
		
		// With spacing 20, caption and button size 30 and a more-games font measuring 34, the
		// more-games row sits at 90, the YES/NO row at 164 and the window is 234 high.
		int heightMoreGames = menuItemSpace + fontGameCaption.getFontSize() + menuItemSpace * 2;
		int heightButtons = heightMoreGames + fontMoreGames.getFontSize() + menuItemSpace * 2;
		int menuHeight = heightButtons + fontGameMenuButton.getFontSize() +  menuItemSpace * 2;
		
		int windowWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		
		// Init menu background image
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(windowWidth, menuHeight);
		
		// Init Caption
		initMenuItem(mContext.getString(R.string.play_menu_quit), fontGameCaption, menuItemSpace);
		
		
		IMenuItem moreGames = initMenuButton(MenuConstants.MORE_GAMES, fontGameMenuButton.getFont());
		moreGames.setPosition(getMiddleX((int) moreGames.getWidth()), mY0 + heightMoreGames);
		
		IMenuItem yes = initMenuButton(MenuConstants.YES, fontGameMenuButton.getFont());
		
		IMenuItem no = initMenuButton(MenuConstants.NO, fontGameMenuButton.getFont());
		
		// YES, the gap and NO are centred as one block. With widths 60 and 50 and a gap of 20, the
		// block is 130 wide and NO starts 80 to the right of YES.
		float menuWidthDirections = getMiddleX((int) (yes.getWidth() + menuItemSpace + no.getWidth()));
		
		yes.setPosition(menuWidthDirections, mY0 + heightButtons);
		no.setPosition(menuWidthDirections + yes.getWidth() + menuItemSpace, mY0 + heightButtons);
		
		
		// This is called once all buttons of the scene exist.
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public boolean checkMenuItem(MemoryMatch gameActivity, int ordinal) {
		// Only YES sets this flag; the other two buttons call back() and return false.
		boolean quitEnabled = false;
		MenuConstants menuItem = MenuConstants.values()[ordinal];
		switch(menuItem) {
		case MORE_GAMES:
			back();
			gameActivity.showMoreGames();
			break;
		case YES:
			gameActivity.quitGame();
			quitEnabled = true;
			break;
		case NO:
			back();
			break;
		}
		return quitEnabled;
	}
}
