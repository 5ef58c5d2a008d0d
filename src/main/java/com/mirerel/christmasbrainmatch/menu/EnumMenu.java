/*
 * Contract for a menu entry: a string resource id for its label and its menu item id.
 */
package com.mirerel.christmasbrainmatch.menu;

public interface EnumMenu {
    public int getValue();
    public int getOrdinal();
}
