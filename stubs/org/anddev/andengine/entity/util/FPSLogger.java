/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Frames are not drawn here, so there is no frame rate to log. */
public class FPSLogger implements IUpdateHandler {
    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }
}
