/*
 * Opens the play menu in each of its ways during level 1 and checks that the countdown stops under
 * it and runs again after Continue, that the music follows the app leaving and coming back, that
 * Main menu asks before leaving, and that Replay restarts the level.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.menu.main.PlayMenu;
import com.mirerel.christmasbrainmatch.menu.scene.QuitPlayMenu;
import com.mirerel.christmasbrainmatch.sprites.Card;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;

/** The Menu key, the Back key and leaving the app open the play menu, and the countdown waits. */
public class PauseTest extends PlayTestCase {

    /**
     * Three seconds of game time must leave the countdown text unchanged.
     */
    private void assertCountdownStandsStill() {
        final String countdown = countdown();
        advance(3000);
        assertEquals(countdown, countdown());
    }

    private static Music music() throws Exception {
        return getField(getStatic(SoundAdapter.class, "mSoundAdapter"), "mMusic");
    }

    @Test
    public void keysAndLeavingTheAppOpenThePlayMenu() throws Exception {
        play();
        final PlayMenu<?> playMenu = mGame.getPlayMenu();

        press(KeyEvent.KEYCODE_MENU);
        assertSame(playMenu, topScene());
        assertCountdownStandsStill();
        touchItem(playMenu, PlayMenu.MenuConstants.CONTINUE.getOrdinal());
        assertSame(level().getScene(), topScene());
        final String countdown = countdown();
        // After Continue, one second of game time is enough to change the shown time.
        advance(1000);
        assertNotEquals(countdown, countdown());

        press(KeyEvent.KEYCODE_BACK);
        assertSame(playMenu, topScene());
        // A second Back closes the play menu and returns to the level.
        press(KeyEvent.KEYCODE_BACK);
        assertSame(level().getScene(), topScene());

        // Leaving the app stops the music; on return the music plays again, but the play menu
        // stays on top and the countdown stays stopped.
        mController.pause().stop();
        assertFalse(music().isPlaying());
        mController.start().resume();
        advance(100);
        assertTrue(music().isPlaying());
        assertSame(playMenu, topScene());
        assertCountdownStandsStill();

        touchItem(playMenu, PlayMenu.MenuConstants.MAIN_MENU.getOrdinal());
        advance(100);
        assertSame(mGame.getQuitPlayMenu(), topScene());
        // No returns to the play menu; Yes, below, leaves for the game menu with the status back
        // at OPENED.
        touchItem(mGame.getQuitPlayMenu(), QuitPlayMenu.MenuConstants.NO.getOrdinal());
        assertSame(playMenu, topScene());
        touchItem(playMenu, PlayMenu.MenuConstants.MAIN_MENU.getOrdinal());
        advance(100);
        touchItem(mGame.getQuitPlayMenu(), QuitPlayMenu.MenuConstants.YES.getOrdinal());
        advance(100);
        assertEquals(GameStatus.OPENED, mGame.getGameStatus());
        assertSame(mGame.getGameMenu(), topScene());
    }

    @Test
    public void replayRestartsTheLevelWithItsFullTime() {
        play();
        // Three seconds are used up so that the reset of the time can be seen.
        advance(3000);
        press(KeyEvent.KEYCODE_MENU);
        touchItem(mGame.getPlayMenu(), PlayMenu.MenuConstants.REPLAY.getOrdinal());
        waitForLevel(1);
        // Level 1 starts again at its full 0:30 with every card face down.
        assertEquals("0:30", countdown());
        for (final Card card : level().getCards()) {
            assertTrue(isFaceDown(card));
        }
    }
}
