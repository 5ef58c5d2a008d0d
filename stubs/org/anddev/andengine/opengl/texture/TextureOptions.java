/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    /**
     * These carry no filter or alpha settings here, unlike AndEngine's.
     */
    public static final TextureOptions DEFAULT = new TextureOptions();
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
