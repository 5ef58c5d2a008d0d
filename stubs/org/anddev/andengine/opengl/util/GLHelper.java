/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/** Nothing is drawn here, so there is no GL state to change. */
public class GLHelper {
    public static void enableDither(final GL10 pGL) {
    }

    public static void enableCulling(final GL10 pGL) {
    }

    public static void disableCulling(final GL10 pGL) {
    }
}
