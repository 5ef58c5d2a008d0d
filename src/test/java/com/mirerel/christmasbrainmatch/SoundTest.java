package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.Robolectric;

/** J9: the sound icon turns music and sounds off and on, and the choice is kept. */
public class SoundTest extends PlayTestCase {

    private Sprite soundIcon() {
        for (final Object child : children(mGame.getGameMenu())) {
            if (child instanceof Sprite && soundIconImage((Sprite) child) != null) {
                return (Sprite) child;
            }
        }
        throw new AssertionError("no sound icon");
    }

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

    private static int buttonSounds() throws Exception {
        final Map<SoundAsset, Sound> sounds = getField(soundAdapter(), "mSoundAssetMap");
        return sounds.get(SoundAsset.PRESS_BUTTON).getPlayCount();
    }

    @Test
    public void soundIconTurnsMusicAndEffectsOffAndOnAndIsKept() throws Exception {
        startGame();
        assertEquals(MainMenuScene.SOUND_ON, soundIconImage(soundIcon()));

        touch(soundIcon());
        advance(100);
        assertFalse(Options.getMusic());
        assertEquals(MainMenuScene.SOUND_OFF, soundIconImage(soundIcon()));
        assertFalse(music().isPlaying());
        final int buttonSounds = buttonSounds();
        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.MORE_GAMES.getOrdinal());
        assertEquals(buttonSounds, buttonSounds());

        mController.pause().stop().destroy();
        mController = Robolectric.buildActivity(MemoryMatch.class).setup();
        mGame = mController.get();
        advance(100);
        assertEquals(MainMenuScene.SOUND_OFF, soundIconImage(soundIcon()));
        assertTrue(music() == null || !music().isPlaying());

        touch(soundIcon());
        advance(100);
        assertTrue(Options.getMusic());
        assertEquals(MainMenuScene.SOUND_ON, soundIconImage(soundIcon()));
        assertTrue(music().isPlaying());
        final int soundsOn = buttonSounds();
        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.MORE_GAMES.getOrdinal());
        assertEquals(soundsOn + 1, buttonSounds());
    }
}
