/*
 * Treats child scenes as a chain, since each scene holds at most one child. Each helper walks down
 * that chain recursively to attach at its end, clear it from the bottom up, or search it.
 */
package com.mirerel.christmasbrainmatch.utils;

import org.anddev.andengine.entity.scene.Scene;

public class SceneUtility {

	/**
	 * Attaches at the end of the chain, but stops when a node in the chain equals the child. The
	 * child takes touch modally while the scenes above still draw and update.
	 */
	public static void attachChildScene(Scene pScene, Scene pChildScene) {
		if (!pScene.equals(pChildScene)) {
			if (pScene.hasChildScene()) {
				attachChildScene(pScene.getChildScene(), pChildScene);
			} else {
				pScene.setChildScene(pChildScene, false, false, true);
			}
		}
	}

	/**
	 * Like attachChildScene, but the menu also stops updates of the scenes above it.
	 */
	public static void attachMenuScene(Scene pScene, Scene pMenuScene) {
		if (!pScene.equals(pMenuScene)) {
			if (pScene.hasChildScene()) {
				attachMenuScene(pScene.getChildScene(), pMenuScene);
			} else {
				pScene.setChildScene(pMenuScene, false, true, true);
			}
		}
	}

	/**
	 * Clears from the deepest child upward.
	 */
	public static void clearChildScene(Scene pScene) {
		if (pScene.hasChildScene()) {
			clearChildScene(pScene.getChildScene());
			pScene.clearChildScene();
		}
	}

	/**
	 * Searches the whole chain below pCurrentScene, not only its direct child.
	 */
	public static boolean hasChildScene(Scene pCurrentScene, Scene pChild) {
		boolean result = false;
		if (pCurrentScene.hasChildScene()) {
			Scene currentChild = pCurrentScene.getChildScene();
			if (currentChild.equals(pChild) || hasChildScene(currentChild, pChild)) {
				result =  true;
			}
		}
		return result;
	}
}
