/*
 * Starts the game and prints a plain-text picture of its screen: each scene in the chain, every
 * Text's string and every Sprite's texture sources with their scene position and a hidden mark,
 * and finally whether the music plays.
 */
package com.mirerel.christmasbrainmatch;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/**
 * The README's start command (not part of the test run): starts MemoryMatch under Robolectric and
 * prints what its screen holds, scene by scene.
 */
public class StartMemoryMatch extends GameTestCase {

    @Test
    public void start() throws Exception {
        startGame();
        final StringBuilder screen = new StringBuilder("MemoryMatch is up, status " + mGame.getGameStatus() + "\n");
        // Follows getChildScene down from the main scene until null, so stacked menus and popups
        // are listed from bottom to top.
        for (Scene scene = mGame.getMainScene(); scene != null; scene = scene.getChildScene()) {
            screen.append(scene.getClass().getSimpleName()).append(":\n");
            describe(scene, screen, "  ");
        }
        final Music music = getField(getStatic(SoundAdapter.class, "mSoundAdapter"), "mMusic");
        System.out.println(screen.append("music playing: ").append(music.isPlaying()));
    }

    /**
     * Walks children depth-first, keeping one indent so each scene's list stays flat. Entities
     * that are neither Text nor Sprite print nothing but are still searched for children.
     */
    private static void describe(final IEntity pEntity, final StringBuilder pScreen, final String pIndent) {
        for (final Object child : children(pEntity)) {
            final IEntity entity = (IEntity) child;
            // The entity's local origin in scene coordinates, truncated to whole numbers below.
            final float[] at = entity.convertLocalToSceneCoordinates(0, 0);
            final String where = " at " + (int) at[0] + "," + (int) at[1] + (entity.isVisible() ? "" : " (hidden)");
            if (entity instanceof Text) {
                pScreen.append(pIndent).append('"').append(((Text) entity).getText()).append('"').append(where).append('\n');
            } else if (entity instanceof Sprite) {
                pScreen.append(pIndent).append(((Sprite) entity).getTextureRegion().getTexture().getTextureAtlasSources())
                        .append(where).append('\n');
            }
            describe(entity, pScreen, pIndent);
        }
    }
}
