/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends IEntity, Scene.ITouchArea {
    int getID();

    void onSelected();

    void onUnselected();

    float getWidth();

    float getHeight();
}
