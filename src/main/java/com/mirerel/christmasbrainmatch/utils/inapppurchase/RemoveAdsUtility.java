/*
 * Shows a tappable remove-ads banner while ads are enabled and takes it down once they are
 * disabled. init builds the sprite, centres it near the bottom of the camera, and records it in
 * removeAdsList. Tapping the sprite starts a purchase of the "ads" product through InAppUtility,
 * whose purchase callback calls clear. clear turns the ads option off, tells the ad layer, and
 * detaches every recorded sprite.
 */
package com.mirerel.christmasbrainmatch.utils.inapppurchase;

import android.content.Context;

import com.mirerel.ads.AdsAdapter;
import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.settings.Options;
import com.mirerel.christmasbrainmatch.sprites.InAppSprite;
import com.mirerel.christmasbrainmatch.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class RemoveAdsUtility {
	protected static List<InAppSprite> removeAdsList = new ArrayList<InAppSprite>();
	
	public static final String REMOVE_ADS = "remove_ads.png";
	
	public static final int REMOVE_ADS_WIDTH = 152;
	public static final int REMOVE_ADS_HEIGHT = 60;
	public static final int REMOVE_ADS_BORDER = 15;
	
	public static void clear(){
		// The option check makes a second call, such as a repeated purchase callback, do nothing.
		// Detached sprites are not removed from the list here.
		if(Options.getAds()){
			Options.putAds(false);
			AdsAdapter.removeAds();
			for(InAppSprite sprite : removeAdsList){
				sprite.detachSelf();
			}
			
		}
	}
	
	public static void init(final Engine mEngine, Context mContext, final Scene mLevelScene) {
		if(Options.getAds()){
			final int width = GlobalUtils.applyDimension(REMOVE_ADS_WIDTH);
			final int height = GlobalUtils.applyDimension(REMOVE_ADS_HEIGHT);
			final int border = GlobalUtils.applyDimension(REMOVE_ADS_BORDER);
			
			// The 512x256 atlas has to be large enough to hold the whole image placed at 0,0.
			final BitmapTextureAtlas inappTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
			final TextureRegion inappTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inappTextureAtlas, 
					mContext, REMOVE_ADS, 0, 0);
			mEngine.getTextureManager().loadTexture(inappTextureAtlas);
			
			// With camera width 480 and scaled width 152, x = 164. y puts the sprite's bottom edge
			// border pixels above the camera bottom; with height 800 it is 800 - 60 - 15 = 725
			// (unscaled numbers).
			final int x = (int)Math.abs(0.5f *(mEngine.getCamera().getWidth() - width));
			final int y = (int)Math.abs(mEngine.getCamera().getHeight() - height - border);
			
			InAppSprite removeAdsSprite = new InAppSprite(x, y, width, height, inappTextureRegion, mLevelScene) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
						InAppUtility.purchase("ads");
					}
					// Returns true on every touch event, so moves and releases are consumed as
					// well, not only the press.
					return true;
				}
			};
			
			mLevelScene.attachChild(removeAdsSprite);
			mLevelScene.registerTouchArea(removeAdsSprite);
			removeAdsList.add(removeAdsSprite);
		}
	}
}
