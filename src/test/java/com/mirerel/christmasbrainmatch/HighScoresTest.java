/*
 * Opens High Scores from the game menu and compares its rows with the score table, first fresh and
 * then seeded out of order.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mirerel.christmasbrainmatch.db.MemoryDbManager;
import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.menu.scene.scores.HighScoresMenu;
import com.mirerel.christmasbrainmatch.menu.scene.scores.TextHeightBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** High Scores shows the three best scores of the score table. */
public class HighScoresTest extends PlayTestCase {

    private List<String> openHighScores() {
        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.HIGH_SCORES.getOrdinal());
        advance(100);
        final HighScoresMenu<?> highScoresMenu = getField(mGame, "mHighScoresMenu");
        // The menu must be the topmost scene, not merely created.
        assertSame(highScoresMenu, topScene());
        final List<String> rows = new ArrayList<String>();
        // Rows in display order, each as rank, dot and score, for example "2. 455".
        for (final TextHeightBean row : (List<TextHeightBean>) getField(highScoresMenu, "mTextHeightBeanList")) {
            rows.add(row.getText().getText());
        }
        return rows;
    }

    @Test
    public void highScoresShowsTheBestThreeAndOkCloses() {
        startGame();
        // A fresh table shows three zero rows.
        assertEquals(List.of("1. 0", "2. 0", "3. 0"), openHighScores());
        final HighScoresMenu<?> highScoresMenu = getField(mGame, "mHighScoresMenu");
        // OK returns straight to the game menu.
        touchItem(highScoresMenu, HighScoresMenu.MenuConstants.OK.getOrdinal());
        assertSame(mGame.getGameMenu(), topScene());

        // Saved as 120, 870, 455 but shown highest first: 870, 455, 120.
        MemoryDbManager.deleteAllItems();
        for (final int score : new int[] { 120, 870, 455 }) {
            MemoryDbManager.saveItem(score);
        }
        assertEquals(List.of("1. 870", "2. 455", "3. 120"), openHighScores());
    }
}
