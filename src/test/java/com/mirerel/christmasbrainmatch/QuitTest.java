/*
 * Checks the main menu's More games item and the quit popup. More games starts a view intent for
 * the link_more_games string. Quit and the Back key both raise the same popup, whose More games
 * opens the link and returns to the main menu. No closes it without finishing, and Yes finishes
 * the activity.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.menu.scene.QuitGameMenu;

import org.junit.Test;

/** Quit and Back on the main menu ask first; More games opens the more-games address. */
public class QuitTest extends PlayTestCase {

    /**
     * Pops the next started activity, so each call checks a new intent.
     */
    private void assertMoreGamesOpened() {
        final Intent intent = shadowOf(mGame).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(mGame.getString(R.string.link_more_games), intent.getDataString());
    }

    @Test
    public void quitPopupOpensMoreGamesClosesAndQuits() {
        startGame();
        // Read once, so each assertSame below proves that the same popup instance is reused on
        // every Quit.
        final QuitGameMenu<?> quitGameMenu = getField(mGame, "mQuitGameMenu");

        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.MORE_GAMES.getOrdinal());
        assertMoreGamesOpened();

        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.QUIT.getOrdinal());
        assertSame(quitGameMenu, topScene());
        touchItem(quitGameMenu, QuitGameMenu.MenuConstants.MORE_GAMES.ordinal());
        assertMoreGamesOpened();
        assertSame(mGame.getGameMenu(), topScene());

        // press sends key down and up, then runs the game 100 ms before the popup is checked.
        press(KeyEvent.KEYCODE_BACK);
        assertSame(quitGameMenu, topScene());
        touchItem(quitGameMenu, QuitGameMenu.MenuConstants.NO.ordinal());
        assertSame(mGame.getGameMenu(), topScene());
        assertFalse(mGame.isFinishing());

        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.QUIT.getOrdinal());
        touchItem(quitGameMenu, QuitGameMenu.MenuConstants.YES.ordinal());
        assertTrue(mGame.isFinishing());
    }
}
