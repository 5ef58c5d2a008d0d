/*
 * Checks the main menu's sound icon. soundIcon finds the menu sprite whose texture source ends
 * with SOUND_ON or SOUND_OFF, and soundIconImage returns that file name. flipSound touches the
 * icon, then checks the music option, the icon image, whether music plays, and whether touching
 * More games adds a button-press sound. The test turns sound off, restarts the activity, checks
 * that sound is still off, then turns it back on.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.menu.main.MainMenuScene;
import com.mirerel.christmasbrainmatch.settings.Options;

import java.util.List;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The sound icon turns music and sounds off and on, and the choice is kept. */
public class SoundTest extends PlayTestCase {

    /**
     * Throws instead of returning null, so a menu without the icon fails here.
     */
    private Sprite soundIcon() {
        for (final Object child : children(mGame.getGameMenu())) {
            if (child instanceof Sprite && soundIconImage((Sprite) child) != null) {
                return (Sprite) child;
            }
        }
        throw new AssertionError("no sound icon");
    }

    /**
     * Returns the text after the last slash of the first texture source ending in either icon
     * name, or null when no source matches, so other sprites are skipped.
     */
    private static String soundIconImage(final Sprite pSprite) {
        final List<String> images = pSprite.getTextureRegion().getTexture().getTextureAtlasSources();
        for (final String image : images) {
            if (image.endsWith(MainMenuScene.SOUND_ON) || image.endsWith(MainMenuScene.SOUND_OFF)) {
                return image.substring(image.lastIndexOf('/') + 1);
            }
        }
        return null;
    }

    private static Object soundAdapter() throws Exception {
        return getStatic(SoundAdapter.class, "mSoundAdapter");
    }

    private static Music music() throws Exception {
        return getField(soundAdapter(), "mMusic");
    }

    /**
     * PRESS_BUTTON's play count from the adapter's asset map; it is compared before and after a
     * touch.
     */
    private static int buttonSounds() throws Exception {
        final Map<SoundAsset, Sound> sounds = getField(soundAdapter(), "mSoundAssetMap");
        return sounds.get(SoundAsset.PRESS_BUTTON).getPlayCount();
    }

    /** Touches the sound icon; then music, icon and button sounds must all be pOn. */
    private void flipSound(final boolean pOn) throws Exception {
        touch(soundIcon());
        advance(100);
        assertEquals(pOn, Options.getMusic());
        assertEquals(pOn ? MainMenuScene.SOUND_ON : MainMenuScene.SOUND_OFF, soundIconImage(soundIcon()));
        assertEquals(pOn, music().isPlaying());
        final int buttonSounds = buttonSounds();
        // More games is touched only to sound a button: the count rises by one when sound is on
        // and stays the same when off.
        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.MORE_GAMES.getOrdinal());
        assertEquals(buttonSounds + (pOn ? 1 : 0), buttonSounds());
    }

    @Test
    public void soundIconTurnsMusicAndEffectsOffAndOnAndIsKept() throws Exception {
        startGame();
        assertEquals(MainMenuScene.SOUND_ON, soundIconImage(soundIcon()));
        flipSound(false);

        mController.pause().stop().destroy();
        startGame();
        assertEquals(MainMenuScene.SOUND_OFF, soundIconImage(soundIcon()));
        // With sound off after a restart, the music may not exist at all, so null counts as
        // silent.
        assertTrue(music() == null || !music().isPlaying());
        flipSound(true);
    }
}
