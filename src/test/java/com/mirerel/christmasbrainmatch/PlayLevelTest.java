/*
 * Checks that starting Arcade play lays out level 1 as two face-down pairs, labels it "Level" and
 * "1", shows a 0:30 countdown that drops to 0:29 after one second of game time, and plays the
 * level-start sound once.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.sprites.Card;

import java.util.Map;
import java.util.TimeZone;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/** Play lays out stage 1 and counts down. */
public class PlayLevelTest extends PlayTestCase {

    @Test
    public void playLaysOutStageOneAndCountsDown() throws Exception {
        // A zone with a half-hour offset must not shift the countdown's minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Starts the game, touches Arcade, then waits up to 5000 ms until level 1 is started, on
        // top, and its first card has a back sprite.
        play();

        // pairs() groups cards by id in first-seen order, so two ids of two cards each give four
        // cards.
        assertEquals(2 * 2, level().getCards().size());
        assertEquals(2, pairs().size());
        assertEquals(2, pairs().get(0).size());
        for (final Card card : level().getCards()) {
            // Face-down means the back is visible at rotation 0.
            assertTrue(isFaceDown(card));
            assertTrue(!face(card).isVisible());
        }
        // The info layer sits at its LevelLayer ordinal; child 0 is the label and child 1 the
        // number.
        final IEntity info = level().getScene().getChild(LevelLayer.INFO.getOrdinal());
        assertEquals("Level", ((Text) info.getChild(0)).getText());
        assertEquals("1", ((Text) info.getChild(1)).getText());
        assertEquals("0:30", countdown());
        final Map<SoundAsset, Sound> sounds = getField(getStatic(SoundAdapter.class, "mSoundAdapter"), "mSoundAssetMap");
        assertEquals(1, sounds.get(SoundAsset.LEVEL_START).getPlayCount());

        // One second of game time takes 0:30 to 0:29.
        advance(1000);
        assertEquals("0:29", countdown());
    }
}
