/*
 * Shared base for the game's menu scenes: a panel of given size, centred on the camera, over a
 * half-transparent dark layer. It can carry an optional background image stretched to the panel,
 * plus text lines placed relative to the panel's top. initScreenCapture must run first, because it
 * computes the panel bounds that the text helpers and updateScreenCapture rely on, and it
 * registers the context as click listener. Text lines are replaced, not edited.
 */
package com.mirerel.christmasbrainmatch.menu;

import android.content.Context;

import com.mirerel.christmasbrainmatch.MemoryCamera;
import com.mirerel.christmasbrainmatch.utils.FontUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class MenuSceneMemory<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuScene implements IMenuSceneMemory {
	protected String mBackgroundName;
	protected C mContext;
	protected Engine mEngine;
	protected int mHeight;
	protected Sprite mMenuBackgroundSprite;
	protected int mWidth;
	protected int mX0;
	protected int mY0;
	protected int mXM;
	protected int mYM;

	public MenuSceneMemory(Engine pEngine, C pContext) {
		super(pEngine.getCamera());
		mEngine = pEngine;
		mContext = pContext;
	}

	/**
	 * Centres the panel on the camera; for example, a 480-wide camera and a 300-wide panel give
	 * mX0 = 90 and mXM = 390, and a panel wider than the camera gets a negative origin.
	 */
	private void initBaseAttr(int pWidth, int pHeight) {
		int cameraWidth = (int)mEngine.getCamera().getWidth();
		int cameraHeight = (int)mEngine.getCamera().getHeight();
		mWidth = pWidth;
		mHeight = pHeight;
		mX0 = (cameraWidth - mWidth) / 2;
		mY0 = (cameraHeight - mHeight) / 2;
		mXM = mX0 + mWidth;
		mYM = mY0 + mHeight;
	}

	/**
	 * Returns the left x that centres a string within the panel; for example, mX0 90, panel width
	 * 300 and string width 100 give 190.
	 */
	protected int getMiddleX(int pStringWidth) {
		return((int)(mX0 + (mWidth - pStringWidth) * 0.5f));
	}

	protected IMenuItem initMenuButton(EnumMenu pEnumMenu, Font pFont) {
		TextMenuItem textMenuItem = new TextMenuItem(pEnumMenu.getOrdinal(), pFont, mContext.getString(pEnumMenu.getValue()));
		// The item id is getOrdinal, which the click listener receives. Selected items show yellow
		// (1,1,0) and unselected items show cyan (0,1,1).
		IMenuItem menuItem = new ColorMenuItemDecorator(textMenuItem, 1, 1, 0, 0, 1, 1);
		addMenuItem(menuItem);
		return(menuItem);
	}

	protected Text initMenuItem(String pTextItem, FontUtility.FontGame pFontGame, int pRelativeY) {
		return(updateMenuItem(null, pTextItem, pFontGame, pRelativeY));
	}

	protected void initScreenCapture(int pWidth, int pHeight) {
        // The scene's own background is turned off so the scene beneath stays visible through the
        // dark layer.
        setBackgroundEnabled(false);
        setTransparentBackground();

        initBaseAttr(pWidth, pHeight);

        if (mBackgroundName != null) {
	        // The image is loaded at its own size into a 512 by 512 atlas and the sprite is then
	        // scaled to the panel, so the image has to fit that atlas.
	        BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
	        TextureRegion menuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, mContext, mBackgroundName, 0, 0);
	        mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
	        mMenuBackgroundSprite = new Sprite(mX0, mY0, menuBackgroundTextureRegion);
	        mMenuBackgroundSprite.setWidth(mWidth);
	        mMenuBackgroundSprite.setHeight(mHeight);
	        attachChild(mMenuBackgroundSprite);
        }

        setOnMenuItemClickListener(mContext);
    }

	/**
	 * Has no body, so resetting this scene leaves its items and text as they are.
	 */
	@Override
	public void reset() {

	}

	public void setBackgroundName(String pBackgroundName) {
		mBackgroundName = pBackgroundName;
	}

	public void setTransparentBackground() {
        // Covers the full height reported by MemoryCamera rather than getHeight, so the camera has
        // to be a MemoryCamera for this cast.
        Rectangle rectangle = new Rectangle(0, 0, mCamera.getWidth(), ((MemoryCamera)mCamera).getFullHeight());
        rectangle.setColor(0, 0, 0);
        rectangle.setAlpha(0.5f);
        attachChild(rectangle);
	}

	protected Text updateMenuItem(Text pText, String pTextItem, FontUtility.FontGame pFontGame, int pRelativeY) {
		return(updateMenuItem(pText, pTextItem, pFontGame, pRelativeY, null));
	}

	/**
	 * A null pRelativeX centres the text in the panel; otherwise pRelativeX is taken as an
	 * absolute x, not an offset from mX0. The y position is always mY0 plus pRelativeY.
	 */
	protected Text updateMenuItem(Text pText, String pTextItem, FontUtility.FontGame pFontGame, int pRelativeY, Integer pRelativeX) {
		Font font = pFontGame.getFont();
		int itemWidth = pFontGame.getFont().getStringWidth(pTextItem);
		int itemX = (pRelativeX == null) ? getMiddleX(itemWidth) : pRelativeX.intValue();
		Text text;
		// A null pText attaches a new Text without detaching anything, which is how initMenuItem
		// creates the first copy.
		if (pText != null) {
			detachChild(pText);
		}
		text = new Text(itemX, mY0 + pRelativeY, font, pTextItem);
		attachChild(text);

		return(text);
	}

	/**
	 * Recomputes the panel bounds and moves and resizes the background to match, while existing
	 * Text items keep their old positions.
	 */
	protected void updateScreenCapture(int pWidth, int pHeight) {
		initBaseAttr(pWidth, pHeight);

		if (mMenuBackgroundSprite != null) {
	        mMenuBackgroundSprite.setPosition(mX0, mY0);
	        mMenuBackgroundSprite.setWidth(mWidth);
	        mMenuBackgroundSprite.setHeight(mHeight);
		}
    }

}
