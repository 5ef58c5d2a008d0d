/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.util.modifier;

/** Runs a modifier pLoopCount times, telling the listener when each loop starts and finishes. */
public class LoopModifier<T> implements IModifier<T> {
    private final IModifier<T> mModifier;
    private final int mLoopCount;
    private int mLoop;
    private boolean mLoopStarted;
    private boolean mFinished;
    private ILoopModifierListener<T> mLoopModifierListener;

    public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
        mModifier = pModifier;
        mLoopCount = pLoopCount;
    }

    public void setLoopModifierListener(final ILoopModifierListener<T> pLoopModifierListener) {
        mLoopModifierListener = pLoopModifierListener;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed, final T pItem) {
        if (mFinished) {
            return;
        }
        if (!mLoopStarted) {
            mLoopStarted = true;
            if (mLoopModifierListener != null) {
                mLoopModifierListener.onLoopStarted(this, mLoop, mLoopCount);
            }
        }
        mModifier.onUpdate(pSecondsElapsed, pItem);
        if (mModifier.isFinished()) {
            if (mLoopModifierListener != null) {
                mLoopModifierListener.onLoopFinished(this, mLoop, mLoopCount);
            }
            mLoop++;
            mLoopStarted = false;
            // A negative count ends after one loop here, whereas AndEngine's LOOP_CONTINUOUS (-1)
            // loops endlessly.
            mFinished = mLoop >= mLoopCount;
            if (!mFinished) {
                mModifier.reset();
            }
        }
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mLoop = 0;
        mLoopStarted = false;
        mFinished = false;
        mModifier.reset();
    }

    public interface ILoopModifierListener<T> {
        void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

        void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
    }
}
