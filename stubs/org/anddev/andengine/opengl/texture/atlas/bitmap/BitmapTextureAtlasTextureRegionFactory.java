/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Places asset images on atlases; a missing image fails. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
            final Context pContext, final String pAssetPath, final int pTexturePositionX,
            final int pTexturePositionY) {
        final int[] size = place(pBitmapTextureAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
        return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
            final Context pContext, final String pAssetPath, final int pTexturePositionX,
            final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
        final int[] size = place(pBitmapTextureAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
        return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1],
                pTileColumns, pTileRows);
    }

    private static int[] place(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
            final String pAssetPath, final int pX, final int pY) {
        final String path = sAssetBasePath + pAssetPath;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // An asset that cannot be opened or decoded throws here, so loading stops at once;
        // AndEngine instead logs the failure and carries on with a source of zero size.
        try (InputStream in = pContext.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading image asset " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
        pBitmapTextureAtlas.addTextureAtlasSource(path, pX, pY, options.outWidth, options.outHeight);
        return new int[] { options.outWidth, options.outHeight };
    }
}
