package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.mirerel.christmasbrainmatch.db.MemoryDbManager;
import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.sprites.Card;
import com.mirerel.christmasbrainmatch.xml.Level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

/** Plays levels card by card, as a player touches them. */
public abstract class PlayTestCase extends GameTestCase {

    /** Starts the game and touches Play on the main menu: stage 1 is laid out. */
    protected void play() {
        startGame();
        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.ARCADE.getOrdinal());
        waitForLevel(1);
    }

    protected void waitForLevel(final int pLevelId) {
        // Waits for STARTED, this level on top and its first card's back sprite set, since turnUp
        // touches that back.
        advanceUntil(() -> GameStatus.STARTED.equals(mGame.getGameStatus()) && level() != null
                && level().getLevelId() == pLevelId && topScene() == level().getScene()
                && back(level().getCards().get(0)) != null, 5000);
    }

    protected Level level() {
        return getField(mGame, "mLevel");
    }

    protected static Sprite back(final Card pCard) {
        return getField(pCard, "mBack");
    }

    protected static Sprite face(final Card pCard) {
        return getField(pCard, "mFace");
    }

    protected static boolean isFaceUp(final Card pCard) {
        // Face up only at rotation exactly 360, a full turn; any other angle counts as not yet up.
        return face(pCard).isVisible() && face(pCard).getRotation() == 360;
    }

    protected static boolean isFaceDown(final Card pCard) {
        // Face down only with the back visible at rotation exactly 0.
        return back(pCard).isVisible() && back(pCard).getRotation() == 0;
    }

    /** Touches pCard and runs the game until its turning thread is done. */
    protected void turnUp(final Card pCard) {
        touch(back(pCard));
        // mThread is null until the touch starts the turn; a live thread means the turn is still
        // running.
        advanceUntil(() -> {
            final Thread thread = getField(pCard, "mThread");
            return thread != null && !thread.isAlive();
        }, 5000);
    }

    /** The level's cards, pair by pair. */
    protected List<List<Card>> pairs() {
        // LinkedHashMap keeps pairs in the order their first card appears, so pairs().get(0) is
        // the same pair on every call.
        final Map<Integer, List<Card>> pairs = new LinkedHashMap<Integer, List<Card>>();
        for (final Card card : level().getCards()) {
            pairs.computeIfAbsent(card.getId(), id -> new ArrayList<Card>()).add(card);
        }
        return new ArrayList<List<Card>>(pairs.values());
    }

    /** Finds every pair of the level; the last one ends it. */
    protected void findAllPairs() {
        // A pair of one card throws on get(1); a third card with that id is never turned.
        for (final List<Card> pair : pairs()) {
            turnUp(pair.get(0));
            turnUp(pair.get(1));
        }
    }

    /** Finds every pair and runs the game until the level's popup shows with pStatus. */
    protected void finishLevel(final GameStatus pStatus) {
        findAllPairs();
        // A scene other than the level's on top means the popup has been laid over it.
        advanceUntil(() -> pStatus.equals(mGame.getGameStatus()) && topScene() != level().getScene(), 5000);
    }

    /** Runs the game until the countdown of the level has run out and its popup shows. */
    protected void runOutOfTime() {
        advanceUntil(() -> GameStatus.GAME_OVER.equals(mGame.getGameStatus()) && topScene() != level().getScene(),
                level().getTime() * 1000L + 5000);
    }

    /** The three stored scores, best first. */
    protected static List<Integer> storedScores() {
        final List<Integer> scores = new ArrayList<Integer>();
        final Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
        while (cursor.moveToNext()) {
            scores.add(cursor.getInt(cursor.getColumnIndex("score")));
        }
        return scores;
    }

    /** pPopup is on top, shows pTotal as your score and best score, and the table holds it over two 0s. */
    protected void assertTotalShownAndStored(final Scene pPopup, final int pTotal) {
        assertSame(pPopup, topScene());
        assertEquals("Your score: " + pTotal, text(pPopup, "mTextYourScore"));
        assertEquals("Best score: " + pTotal, text(pPopup, "mTextBestScore"));
        // Holds only for the first stored score, while the other two rows are still 0.
        assertEquals(List.of(pTotal, 0, 0), storedScores());
    }

    protected static String text(final Object pOwner, final String pField) {
        return ((Text) getField(pOwner, pField)).getText();
    }

    /** The ad views in the activity's window. */
    protected List<AdView> adViews() {
        final List<AdView> adViews = new ArrayList<AdView>();
        collectAdViews(mGame.getWindow().getDecorView(), adViews);
        return adViews;
    }

    private static void collectAdViews(final View pView, final List<AdView> pAdViews) {
        // An AdView's children are not searched; other groups are walked depth first, so ads come
        // in layout order.
        if (pView instanceof AdView) {
            pAdViews.add((AdView) pView);
        } else if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                collectAdViews(((ViewGroup) pView).getChildAt(i), pAdViews);
            }
        }
    }

    /** Presses and releases the key pKeyCode. */
    protected void press(final int pKeyCode) {
        // Down then up, like a real press, then a short advance before the caller checks.
        mGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
        mGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
        advance(100);
    }

    /** Touches the menu item of pMenu with id pId. */
    protected void touchItem(final MenuScene pMenu, final int pId) {
        for (final Object child : children(pMenu)) {
            if (child instanceof IMenuItem && ((IMenuItem) child).getID() == pId) {
                touch((IEntity) child);
                return;
            }
        }
        throw new AssertionError("no menu item " + pId + " in " + pMenu);
    }

    /** The countdown text at the top of the level. */
    protected String countdown() {
        return ((Text) getField(mGame, "mTextTimeValue")).getText();
    }
}
