/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
    public static void e(final Throwable pThrowable) {
        Log.e("AndEngine", "", pThrowable);
    }
}
