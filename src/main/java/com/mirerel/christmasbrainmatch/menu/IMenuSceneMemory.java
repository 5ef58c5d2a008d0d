/*
 * Contract for the game's menu scenes: building the scene and its items, listing its entries, and
 * handling a clicked item id for MemoryMatch.
 */
package com.mirerel.christmasbrainmatch.menu;

import com.mirerel.christmasbrainmatch.MemoryMatch;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

public interface IMenuSceneMemory {
    public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pTextMenuItem);
    public void initMenuScene();
    public EnumMenu[] values();
    public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId);
}
