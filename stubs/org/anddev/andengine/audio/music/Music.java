/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.audio.music;

/**
 * A music track: no sound is played here, but it keeps the player's states; like a media player,
 * a stopped track cannot be played again.
 */
public class Music {
    private final String mAssetPath;
    private boolean mPlaying;
    private boolean mStopped;

    Music(final String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void play() {
        if (mStopped) {
            throw new IllegalStateException("play() after stop(): " + mAssetPath);
        }
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mPlaying = false;
        mStopped = true;
    }

    /** Frees the player: like a stopped track, a released one cannot be played again. */
    public void release() {
        stop();
    }

    /** A track that plays no sound never ends, so looping changes nothing. */
    public void setLooping(final boolean pLooping) {
    }
}
