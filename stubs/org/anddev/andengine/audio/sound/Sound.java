/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.audio.sound;

/** A sound effect: no sound is played here; each play is counted. */
public class Sound {
    private int mPlayCount;

    public synchronized void play() {
        mPlayCount++;
    }

    /**
     * Exists only in this stub, not in AndEngine's Sound.
     */
    public synchronized int getPlayCount() {
        return mPlayCount;
    }
}
