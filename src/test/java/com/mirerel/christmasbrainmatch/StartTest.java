/*
 * Checks the state right after launch. The camera fills the display in portrait, and the engine
 * shows the main scene with one child per MainLayer, holding a background sprite and the shared
 * snow particle system. The game menu is its child scene with one MenuItemSprite per menu
 * constant, the status is OPENED, and music is playing.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.menu.main.MenuItemSprite;
import com.mirerel.christmasbrainmatch.sprites.SnowParticle;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class StartTest extends GameTestCase {

    @Test
    public void startShowsTheMainMenuWithMusic() throws Exception {
        startGame();

        final DisplayMetrics display = mGame.getResources().getDisplayMetrics();
        final MemoryCamera camera = (MemoryCamera) engine().getCamera();
        // A delta of 0 demands that the camera size matches the display pixels exactly.
        assertEquals(display.widthPixels, camera.getWidth(), 0);
        assertEquals(display.heightPixels, camera.getFullHeight(), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mGame.getRequestedOrientation());

        final Scene main = mGame.getMainScene();
        assertSame(main, engine().getScene());
        // Each layer is a child indexed by its MainLayer ordinal.
        assertEquals(MainLayer.values().length, main.getChildCount());
        assertTrue(main.getChild(MainLayer.BACKGROUND.getOrdinal()).getChild(0) instanceof Sprite);
        assertSame(SnowParticle.getParticleSystem(), main.getChild(MainLayer.SNOW_PARTICLE.getOrdinal()).getChild(0));

        final GameMenu<?> menu = mGame.getGameMenu();
        assertSame(menu, main.getChildScene());
        assertEquals(GameStatus.OPENED, mGame.getGameStatus());
        // Only MenuItemSprite children are counted; any other children of the menu are ignored.
        int items = 0;
        for (final Object child : children(menu)) {
            items += child instanceof MenuItemSprite ? 1 : 0;
        }
        assertEquals(GameMenu.MenuConstants.values().length, items);

        final Music music = getField(getStatic(SoundAdapter.class, "mSoundAdapter"), "mMusic");
        assertTrue(music.isPlaying());
    }
}
