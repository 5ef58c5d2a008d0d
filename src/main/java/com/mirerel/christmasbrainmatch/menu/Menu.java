/*
 * Builds every game menu scene once and serves each one through static getters. init creates the
 * single instance with a context that is also the menu click listener. initMenus then constructs
 * each scene and calls its initMenuScene in turn. The getters read that instance, so init must run
 * before any of them, and a second init replaces all scenes with new ones.
 */
package com.mirerel.christmasbrainmatch.menu;

import android.content.Context;

import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.menu.main.PlayMenu;
import com.mirerel.christmasbrainmatch.menu.scene.GameCompleteMenu;
import com.mirerel.christmasbrainmatch.menu.scene.GameOverMenu;
import com.mirerel.christmasbrainmatch.menu.scene.NextLevelMenu;
import com.mirerel.christmasbrainmatch.menu.scene.QuitGameMenu;
import com.mirerel.christmasbrainmatch.menu.scene.QuitPlayMenu;
import com.mirerel.christmasbrainmatch.menu.scene.scores.HighScoresMenu;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;

public class Menu<T extends Context & MenuScene.IOnMenuItemClickListener> {
	/**
	 * Raw type, because a static field cannot use the class parameter T; only init sets it.
	 */
	private static Menu mMenu;

	public static GameCompleteMenu getGameCompleteMenu() {
		return(mMenu.mGameCompleteMenu);
	}

	public static MenuSceneMemory getGameMenu() {
		return(mMenu.mGameMenu);
	}

	public static GameOverMenu getGameOverMenu() {
		return(mMenu.mGameOverMenu);
	}

	public static HighScoresMenu getHighScoresMenu() {
		return(mMenu.mHighScoresMenu);
	}

	public static NextLevelMenu getNextLevelMenu() {
		return(mMenu.mNextLevelMenu);
	}

	public static MenuSceneMemory getPlayMenu() {
		return(mMenu.mPlayMenu);
	}

	public static QuitGameMenu getQuitGameMenu() {
		return(mMenu.mQuitGameMenu);
	}

	public static QuitPlayMenu getQuitPlayMenu() {
		return(mMenu.mQuitPlayMenu);
	}

	/**
	 * The bound repeats T's, so one object serves as the Android Context for strings and assets
	 * and as the scenes' click listener.
	 */
	public static <C extends Context & MenuScene.IOnMenuItemClickListener> void init(C pContext, Engine pEngine) {
		mMenu = new Menu<C>(pContext, pEngine);
		mMenu.initMenus();
	}

	private GameCompleteMenu mGameCompleteMenu;
	private MenuSceneMemory mGameMenu;
	private GameOverMenu mGameOverMenu;
	private HighScoresMenu mHighScoresMenu;
	private NextLevelMenu mNextLevelMenu;
	private MenuSceneMemory mPlayMenu;
	private QuitGameMenu mQuitGameMenu;
	private QuitPlayMenu mQuitPlayMenu;
	/**
	 * Handed to every scene, where MenuSceneMemory uses it to load strings and background assets
	 * and registers it as the click listener.
	 */
	private T mContext;
	private Engine mEngine;

	private Menu(T pContext, Engine pEngine) {
		mContext = pContext;
		mEngine = pEngine;
	}

	private void initMenus() {
        // Each scene is constructed and has initMenuScene called before the next scene is made, so
        // scenes come into being in this order.
        mGameMenu = new GameMenu<T>(mEngine, mContext);
        mGameMenu.initMenuScene();

		mPlayMenu = new PlayMenu<T>(mEngine, mContext);
		mPlayMenu.initMenuScene();

        mNextLevelMenu = new NextLevelMenu<T>(mEngine, mContext);
        mNextLevelMenu.initMenuScene();

        mGameCompleteMenu = new GameCompleteMenu<T>(mEngine, mContext);
        mGameCompleteMenu.initMenuScene();

        mGameOverMenu = new GameOverMenu<T>(mEngine, mContext);
        mGameOverMenu.initMenuScene();

        mQuitPlayMenu = new QuitPlayMenu<T>(mEngine, mContext);
        mQuitPlayMenu.initMenuScene();

        mQuitGameMenu = new QuitGameMenu<T>(mEngine, mContext);
        mQuitGameMenu.initMenuScene();

        mHighScoresMenu = new HighScoresMenu<T>(mEngine, mContext);
        mHighScoresMenu.initMenuScene();
	}

}
