/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Node of the scene tree. Its lists are copy-on-write, because the game's own threads change them
 * while the engine updates them.
 */
public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    protected float mRotation;
    protected float mRotationCenterX;
    protected float mRotationCenterY;
    protected float mRed = 1;
    protected float mGreen = 1;
    protected float mBlue = 1;
    protected float mAlpha = 1;
    private volatile boolean mVisible = true;
    private IEntity mParent;
    private final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

    public Entity() {
    }

    public Entity(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(final IEntity pParent) {
        mParent = pParent;
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public IEntity getChild(final int pIndex) {
        return mChildren.get(pIndex);
    }

    @Override
    public void attachChild(final IEntity pEntity) {
        pEntity.setParent(this);
        mChildren.add(pEntity);
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        final boolean removed = mChildren.remove(pEntity);
        if (removed) {
            pEntity.setParent(null);
        }
        return removed;
    }

    @Override
    public boolean detachSelf() {
        final IEntity parent = mParent;
        return parent != null && parent.detachChild(this);
    }

    @Override
    public void detachChildren() {
        for (final IEntity child : mChildren) {
            detachChild(child);
        }
    }

    @Override
    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        return mEntityModifiers.remove(pEntityModifier);
    }

    @Override
    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        final IEntity parent = mParent;
        // Only positions are added up the parent chain. AndEngine's entity also applies each
        // ancestor's rotation and scale, so under a rotated or scaled parent the results differ
        // from the library's.
        return parent == null ? new float[] { mX + pX, mY + pY }
                : parent.convertLocalToSceneCoordinates(mX + pX, mY + pY);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] origin = convertLocalToSceneCoordinates(0, 0);
        return new float[] { pX - origin[0], pY - origin[1] };
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IEntityModifier entityModifier : mEntityModifiers) {
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished()) {
                mEntityModifiers.remove(entityModifier);
            }
        }
        for (final IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (final IEntity child : mChildren) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
        // Only the children are reset here. AndEngine's entity also restores its own position,
        // rotation, scale, colour and visibility and resets its entity modifiers.
        for (final IEntity child : mChildren) {
            child.reset();
        }
    }
}
