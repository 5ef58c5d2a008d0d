/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getRotation();

    void setRotation(float pRotation);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setColor(float pRed, float pGreen, float pBlue);

    IEntity getParent();

    void setParent(IEntity pParent);

    int getChildCount();

    IEntity getChild(int pIndex);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void detachChildren();

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void clearUpdateHandlers();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    void onUpdate(float pSecondsElapsed);

    void reset();
}
