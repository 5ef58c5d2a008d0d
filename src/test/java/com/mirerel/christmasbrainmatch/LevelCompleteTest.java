/*
 * Plays every stage in turn and checks that each level score comes from the time left, that the
 * level scores add up to the total on the game-complete popup and in the score table, and that
 * Play again and Replay take scores back out.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import com.mirerel.christmasbrainmatch.menu.main.PlayMenu;
import com.mirerel.christmasbrainmatch.menu.scene.GameCompleteMenu;
import com.mirerel.christmasbrainmatch.menu.scene.NextLevelMenu;
import com.mirerel.christmasbrainmatch.xml.Stage;

import java.util.Date;

import org.junit.Test;

/** The last pair ends the level; after the 16th stage the game is complete. */
public class LevelCompleteTest extends PlayTestCase {

    /** The level score that the time left makes: milliseconds / 100. */
    private int timeLeftScore() {
        // For example, 23400 ms left gives 234 points.
        return (int) (((Date) getField(mGame, "mLevelDate")).getTime() / 100);
    }

    @Test
    public void levelsEndWithTheirPopupsUpToGameComplete() throws Exception {
        play();
        finishLevel(GameStatus.NEXT_LEVEL);

        final NextLevelMenu<?> nextLevelMenu = mGame.getNextLevelMenu();
        assertSame(nextLevelMenu, topScene());
        // After the first stage the level score and the total are the same number.
        int total = timeLeftScore();
        assertEquals("Level score: " + total, text(nextLevelMenu, "mTextLevelScore"));
        assertEquals("Total score: " + total, text(nextLevelMenu, "mTextTotalScore"));

        for (int stage = 2; stage <= Stage.values().length; stage++) {
            touchItem(nextLevelMenu, NextLevelMenu.MenuConstants.NEXT_LEVEL.getOrdinal());
            waitForLevel(stage);
            // Only the last stage, Stage.values().length, ends with COMPLETED; each earlier one
            // shows the next-level popup.
            finishLevel(stage < Stage.values().length ? GameStatus.NEXT_LEVEL : GameStatus.COMPLETED);
            total += timeLeftScore();
        }

        final GameCompleteMenu<?> gameCompleteMenu = getField(mGame, "mGameCompleteMenu");
        assertTotalShownAndStored(gameCompleteMenu, total);

        touchItem(gameCompleteMenu, GameCompleteMenu.MenuConstants.PLAY_AGAIN.getOrdinal());
        waitForLevel(1);
        // Play again starts at level 1 with the total back at 0.
        assertEquals(0, (int) getField(mGame, "mTotalScore"));
    }

    @Test
    public void replayingAFinishedLevelTakesItsScoreBackOut() {
        play();
        finishLevel(GameStatus.NEXT_LEVEL);
        press(KeyEvent.KEYCODE_MENU);
        touchItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.REPLAY.getOrdinal());
        waitForLevel(1);

        // Replay removes the first finish's score, so the total equals only the second finish's
        // score.
        finishLevel(GameStatus.NEXT_LEVEL);
        final int levelScore = timeLeftScore();
        assertEquals("Total score: " + levelScore, text(mGame.getNextLevelMenu(), "mTextTotalScore"));
    }
}
