/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Calls back once pTimerSeconds of update time have passed; with auto reset, every pTimerSeconds. */
public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    private float mSecondsElapsed;
    private boolean mCalledBack;

    public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (mCalledBack) {
            return;
        }
        mSecondsElapsed += pSecondsElapsed;
        while (!mCalledBack && mSecondsElapsed >= mTimerSeconds) {
            mSecondsElapsed -= mTimerSeconds;
            mCalledBack = !mAutoReset;
            mTimerCallback.onTimePassed(this);
        }
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mCalledBack = false;
    }
}
