/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Turns an entity from one rotation to another over pDuration seconds. */
public class RotationModifier implements IEntityModifier {
    private final float mDuration;
    private final float mFromRotation;
    private final float mToRotation;
    private float mSecondsElapsed;

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
        mDuration = pDuration;
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
        pEntity.setRotation(mFromRotation + (mToRotation - mFromRotation) * mSecondsElapsed / mDuration);
    }

    @Override
    public boolean isFinished() {
        return mSecondsElapsed >= mDuration;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
    }
}
