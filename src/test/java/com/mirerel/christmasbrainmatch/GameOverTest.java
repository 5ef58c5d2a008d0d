/*
 * Plays into a time-out on stage 2 and checks the score table of three entries: the run's total
 * goes into the table at game over, Try again puts the table back as it was before that save, and
 * leaving for the main menu asks first and keeps the saved total.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import com.mirerel.christmasbrainmatch.db.MemoryDbManager;
import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.menu.main.PlayMenu;
import com.mirerel.christmasbrainmatch.menu.scene.GameOverMenu;
import com.mirerel.christmasbrainmatch.menu.scene.NextLevelMenu;
import com.mirerel.christmasbrainmatch.menu.scene.QuitPlayMenu;

import java.util.List;

import org.junit.Test;

/** The countdown reaching 0:00 ends the game. */
public class GameOverTest extends PlayTestCase {

    /** Plays stage 1; returns the total. */
    private int finishStageOne() {
        play();
        finishLevel(GameStatus.NEXT_LEVEL);
        // Stripping every non-digit turns, for example, "Total score: 234" into 234.
        return Integer.parseInt(text(mGame.getNextLevelMenu(), "mTextTotalScore").replaceAll("\\D", ""));
    }

    /** Goes on to stage 2 and lets it run out of time. */
    private void loseStageTwo() {
        touchItem(mGame.getNextLevelMenu(), NextLevelMenu.MenuConstants.NEXT_LEVEL.getOrdinal());
        waitForLevel(2);
        runOutOfTime();
    }

    @Test
    public void timeOutStoresTheTotalAndTryAgainPutsTheScoresBack() {
        final int total = finishStageOne();
        loseStageTwo();
        assertEquals("0:00", countdown());
        final GameOverMenu<?> gameOverMenu = getField(mGame, "mGameOverMenu");
        assertTotalShownAndStored(gameOverMenu, total);

        touchItem(gameOverMenu, GameOverMenu.MenuConstants.TRY_AGAIN.getOrdinal());
        waitForLevel(2);
        // Try again restarts stage 2 with its full time, 0:40.
        assertEquals("0:40", countdown());
        // The table was all zeros before the game-over save, and Try again restores exactly that.
        assertEquals(List.of(0, 0, 0), storedScores());
    }

    @Test
    public void theTableKeepsTheBestThreeTotals() {
        final int total = finishStageOne();
        // Seeds the table; with a total of 50 it holds 52, 48 and 1, and game over inserts 50
        // between them and drops 1.
        keepScores(total + 2, total - 2, 1);
        loseStageTwo();
        assertEquals(List.of(total + 2, total, total - 2), storedScores());

        final GameOverMenu<?> gameOverMenu = getField(mGame, "mGameOverMenu");
        touchItem(gameOverMenu, GameOverMenu.MenuConstants.TRY_AGAIN.getOrdinal());
        waitForLevel(2);
        // Try again removes the inserted total and brings back the lowest entry, 1.
        assertEquals(List.of(total + 2, total - 2, 1), storedScores());
        // Every seeded entry now beats the run's total, so the next time-out must leave the table
        // unchanged.
        keepScores(total + 3, total + 2, total + 1);
        runOutOfTime();
        assertEquals(List.of(total + 3, total + 2, total + 1), storedScores());
    }

    /**
     * Replaces the whole table with the given scores in the given order.
     */
    private static void keepScores(final int... pScores) {
        MemoryDbManager.deleteAllItems();
        for (final int score : pScores) {
            MemoryDbManager.saveItem(score);
        }
    }

    @Test
    public void mainMenuAsksFirstAndANewGameKeepsTheStoredTotal() {
        final int total = finishStageOne();
        loseStageTwo();
        final GameOverMenu<?> gameOverMenu = getField(mGame, "mGameOverMenu");

        touchItem(gameOverMenu, GameOverMenu.MenuConstants.MAIN_MENU.getOrdinal());
        advance(100);
        // Main menu on the game-over popup asks for confirmation before leaving.
        assertSame(mGame.getQuitPlayMenu(), topScene());
        touchItem(mGame.getQuitPlayMenu(), QuitPlayMenu.MenuConstants.YES.getOrdinal());
        advance(100);
        assertSame(mGame.getGameMenu(), topScene());

        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.ARCADE.getOrdinal());
        waitForLevel(1);
        press(KeyEvent.KEYCODE_MENU);
        touchItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.REPLAY.getOrdinal());
        waitForLevel(1);
        // A new game and a replay of its first level leave the earlier game-over total in the
        // table.
        assertEquals(List.of(total, 0, 0), storedScores());
    }
}
