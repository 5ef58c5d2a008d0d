/*
 * Turns cards up in chosen pairs and checks the level state: a matching pair stays face up, counts
 * as opened, adds time, plays the found sound and starts particle effects, while a wrong pair
 * turns face down after two seconds, or at once when a third card is touched.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.sprites.Card;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.junit.Test;

/** Matching pairs stay open and add time; other pairs turn back. */
public class MatchCardsTest extends PlayTestCase {

    @Test
    public void matchingPairStaysOpenAndAddsTheBonus() throws Exception {
        play();
        final List<Card> pair = pairs().get(0);

        turnUp(pair.get(0));
        final long before = ((Date) getField(mGame, "mLevelDate")).getTime();
        turnUp(pair.get(1));
        final long after = ((Date) getField(mGame, "mLevelDate")).getTime();

        // A match adds about 3000 ms; the 1000 ms tolerance covers the ticks that pass between the
        // two reads.
        assertEquals(3000, after - before, 1000);
        assertEquals(1, (int) getField(getField(mGame, "mResultListener"), "mCountOpenedPairs"));
        // The sprite-particle layer of the main scene holds two entities after the match.
        assertEquals(2, mGame.getMainScene().getChild(MainLayer.SPRITE_PARTICLE.getOrdinal()).getChildCount());
        final Map<SoundAsset, Sound> sounds = getField(getStatic(SoundAdapter.class, "mSoundAdapter"), "mSoundAssetMap");
        assertEquals(1, sounds.get(SoundAsset.CARD_FOUND).getPlayCount());
        // Matched cards stay face up well past the two seconds that turn a wrong pair back.
        advance(3000);
        assertTrue(isFaceUp(pair.get(0)));
        assertTrue(isFaceUp(pair.get(1)));
    }

    @Test
    public void touchingAnOpenCardAgainDoesNotPairItWithItself() {
        play();
        final List<Card> pair = pairs().get(0);

        turnUp(pair.get(0));
        // Touching the open card again must not count as the second card of a pair.
        turnUp(pair.get(0));
        assertEquals(0, (int) getField(getField(mGame, "mResultListener"), "mCountOpenedPairs"));
        turnUp(pair.get(1));
        assertEquals(1, (int) getField(getField(mGame, "mResultListener"), "mCountOpenedPairs"));
    }

    @Test
    public void touchingTheLastCardAgainWhileItsStarsBurstDoesNotStopTheGame() {
        play();
        turnUp(pairs().get(0).get(0));
        turnUp(pairs().get(0).get(1));
        // Gives the first match 1.5 s of game time before the last pair is opened.
        advance(1500);
        final List<Card> last = pairs().get(1);
        turnUp(last.get(0));
        touch(back(last.get(1)));
        advanceUntil(() -> (int) getField(getField(mGame, "mResultListener"), "mCountOpenedPairs") == 2, 5000);

        // Touches the last card again while its match effects still run; the level must still
        // reach NEXT_LEVEL.
        touch(back(last.get(1)));
        advanceUntil(() -> GameStatus.NEXT_LEVEL.equals(mGame.getGameStatus()), 5000);
    }

    @Test
    public void differentFacesTurnBackAfterTwoSeconds() throws Exception {
        play();
        final Card one = pairs().get(0).get(0);
        final Card other = pairs().get(1).get(0);

        turnUp(one);
        turnUp(other);
        assertTrue(isFaceUp(one));
        assertTrue(isFaceUp(other));

        // Real time passes first, since the game's card threads get real time only between ticks;
        // the ticks after it let both cards show face down.
        Thread.sleep(2500);
        advanceUntil(() -> isFaceDown(one) && isFaceDown(other), 2000);
        assertEquals(0, (int) getField(getField(mGame, "mResultListener"), "mCountOpenedPairs"));
    }

    @Test
    public void aThirdCardTurnsAWrongPairBackAtOnce() {
        play();
        final Card one = pairs().get(0).get(0);
        final Card other = pairs().get(1).get(0);
        final Card third = pairs().get(0).get(1);

        turnUp(one);
        turnUp(other);
        // third is the partner of one, so touching it closes the wrong pair of one and other.
        turnUp(third);

        // The wrong pair must turn back within 1000 ms of game time, well under the two-second
        // wait.
        advanceUntil(() -> isFaceDown(one) && isFaceDown(other), 1000);
        assertTrue(isFaceUp(third));
    }
}
