/*
 * Loads a TrueType asset as an AndEngine font at a density-scaled size. It registers both the
 * atlas and the font with the engine and returns the font with its pixel size.
 */
package com.mirerel.christmasbrainmatch.utils;

import android.content.Context;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontUtility {

	public static FontGame loadFontGame(String pFormFile, int pSizeFont, Context pContext,
			Engine pEngine) {
		final BitmapTextureAtlas fontAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Converted from dp to pixels, so GlobalUtils.init must have run: size 20 at density 1.5
		// becomes 30.
		final int fontSize = GlobalUtils.applyDimension(pSizeFont);
		final Font font = FontFactory.createFromAsset(fontAtlas, pContext, pFormFile, fontSize,
				true, Color.WHITE);

		// The atlas must be loaded into the texture manager as well as the font into the font
		// manager.
		pEngine.getTextureManager().loadTexture(fontAtlas);
		pEngine.getFontManager().loadFont(font);

		return new FontGame(font, fontSize);

	}

	/**
	 * Pairs a font with the pixel size it was made at.
	 */
	public static class FontGame {
		private int mFontSize;
		private Font mFont;

		public FontGame(Font pFont, int pFontSize) {
			super();
			this.mFontSize = pFontSize;
			this.mFont = pFont;
		}

		public Font getFont() {
			return mFont;
		}

		public int getFontSize() {
			return mFontSize;
		}
	}

}
