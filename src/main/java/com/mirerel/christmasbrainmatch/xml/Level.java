/*
 * Holds one level's settings read from its XML (grid size, timers, card size, back image and face
 * names) and builds a shuffled deck of cards for its scene. While parsing, the setters and addTop
 * fill the fields. init(activity, scene) then binds the scene and derives the pair count, and
 * create() clears any previous cards before dealing two cards for each of the first mCountPairs
 * faces. unload frees card resources but keeps the list.
 */
package com.mirerel.christmasbrainmatch.xml;

import com.mirerel.christmasbrainmatch.sprites.Card;
import com.mirerel.christmasbrainmatch.utils.SceneUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Level {
	private BaseGameActivity mBaseGameActivity;
	
	private List<Card> mCards;
	private List<String> mTopList;

	private Scene mLevelScene;
	private int mLevelId;
	
	private int mCols;
	private int mRows;
	private int mTime;
	private int mTimeUp;
	private int mSize;
	private int mCountPairs;
	private String mBack;
	
	public Level(final int levelId) {
		mLevelId = levelId;
		mCols = 0;
		mRows = 0;
		mTime = 0;
		mTimeUp = 0;
		mSize = 0;
		mCountPairs = 0;
		mBack = null;

		mLevelScene = null;
		mTopList = new ArrayList<String>();
		mCards = new ArrayList<Card>();
	}
	
	private void addCard(final BaseGameActivity baseGameActivity, final String face, final int index) {
		final Card card = Card.initInstance(baseGameActivity, mSize, face, mBack, index);
		mCards.add(card);
	}
	
	private void init() {
		// mTopList needs at least mCountPairs entries, or get throws IndexOutOfBoundsException.
		// For example, a 4x3 grid gives 6 pairs, that is 12 cards, and both cards of a pair get
		// the same index i.
		for (int i = 0; i < mCountPairs; i++) {
			addCard(mBaseGameActivity, mTopList.get(i), i);
			addCard(mBaseGameActivity, mTopList.get(i), i);
		}
		Collections.shuffle(mCards);
	}
	
	public void addTop(final String face) {
		mTopList.add(face);
	}
	
	public void create() {
		// reset dereferences mLevelScene, so create must only be called after init(activity,
		// scene).
		reset();
		init();
	}
	
	public String getBack() {
		return mBack;
	}

	public List<Card> getCards() {
		return mCards;
	}

	public int getCols() {
		return mCols;
	}

	public int getCountPairs() {
		return mCountPairs;
	}

	public int getLevelId() {
		return mLevelId;
	}

	public int getRows() {
		return mRows;
	}

	public Scene getScene() {
		return mLevelScene;
	}

	public int getSize() {
		return mSize;
	}

	public int getTime() {
		return mTime;
	}

	public int getTimeUp() {
		return mTimeUp;
	}

	public List<String> getTopList() {
		return mTopList;
	}

	public void init(final BaseGameActivity baseGameActivity, final Scene scene) {
		mBaseGameActivity = baseGameActivity;
		mLevelScene = scene;
		mLevelScene.setBackgroundEnabled(false);
		// This is integer division, so an odd cell count drops one cell: a 3x3 grid gives 4 pairs
		// and 8 cards.
		mCountPairs = mCols * mRows / 2;
		mLevelScene.reset();
		mLevelScene.detachChildren();
	}

	public void reset() {
		SceneUtility.clearChildScene(mLevelScene);
		mLevelScene.clearTouchAreas();
		mLevelScene.clearUpdateHandlers();
		mLevelScene.reset();
		if(!mCards.isEmpty()){
			for(final Card card : mCards) {
				card.reset();
			}
			mCards.clear();
		}
	}
	
	public void setBack(final String back) {
		mBack = back;
	}

	public void setCards(final List<Card> cards) {
		mCards = cards;
	}

	public void setCols(final int cols) {
		mCols = cols;
	}

	public void setLevelId(final int levelId) {
		mLevelId = levelId;
	}

	public void setRows(final int rows) {
		mRows = rows;
	}

	public void setSize(final int size) {
		mSize = size;
	}

	public void setTime(final int time) {
		mTime = time;
	}

	public void setTimeUp(final int timeUp) {
		mTimeUp = timeUp;
	}

	public void setTopList(final List<String> topList) {
		mTopList = topList;
	}
	
	/**
	 * mCards stays populated, so a later reset still calls reset on these freed cards.
	 */
	public void unload() {
		if(!mCards.isEmpty()){
			for(final Card card : mCards) {
				card.freeResources();
			}
		}
	}
}
