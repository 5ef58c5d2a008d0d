/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Runs the game: while started, it updates every TICK_MS on the main looper, so the looper's
 * clock is the game's clock; the main looper is the update thread. Touches on the render view
 * reach the scene at once, on that thread.
 */
public class Engine implements View.OnTouchListener {
    public static final long TICK_MS = 20;

    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTickTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            // AndEngine's own engine steps as fast as its update thread runs unless a limited
            // frame rate is set; this stub steps once per posted tick, so each step's elapsed time
            // is at least about TICK_MS, measured on the looper's uptime clock.
            onUpdate((now - mLastTickTime) / 1000f);
            mLastTickTime = now;
            if (mRunning) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    public Camera getCamera() {
        return mEngineOptions.getCamera();
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public void onLoadComplete(final Scene pScene) {
        setScene(pScene);
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTickTime = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_MS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    /** Runs pRunnable at the start of the next update; any thread may call it. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    protected void onUpdate(final float pSecondsElapsed) {
        final List<Runnable> runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        for (final IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        if (!mRunning || mScene == null) {
            return false;
        }
        final float[] scene = getCamera().convertSurfaceToSceneCoordinates(pMotionEvent.getX(),
                pMotionEvent.getY(), pView.getWidth(), pView.getHeight());
        // The event carries only the scene x, y and the masked action. AndEngine's touch events
        // also hold a pointer id and the MotionEvent, and they are pooled.
        mScene.onSceneTouchEvent(new TouchEvent(scene[0], scene[1], pMotionEvent.getActionMasked()));
        return true;
    }
}
