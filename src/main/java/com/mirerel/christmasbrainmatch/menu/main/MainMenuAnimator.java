/*
 * Stacks menu items like DirectMenuAnimator, but lays them out as if the camera were shorter by
 * the ad height, so the items fit in the remaining area.
 */
package com.mirerel.christmasbrainmatch.menu.main;

import com.mirerel.christmasbrainmatch.utils.GlobalUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class MainMenuAnimator extends DirectMenuAnimator {

    public MainMenuAnimator() {
        super();
    }

    public MainMenuAnimator(float sep) {
        super(sep);
    }

    @Override
    public void prepareAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {
        super.prepareAnimations(pMenuItems, pCameraWidth, pCameraHeight - GlobalUtils.getHeightAds());
    }
}
