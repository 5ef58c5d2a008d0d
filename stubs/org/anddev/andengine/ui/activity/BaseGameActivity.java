/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Drives the game through the activity's lifecycle: the engine, its orientation and the content
 * view at create; the resources and the scene once, at the first resume; the engine runs between
 * resume and pause.
 */
public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameLoaded;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = onLoadEngine();
        // Only the orientation option is applied here; AndEngine also applies options such as
        // fullscreen.
        setRequestedOrientation(mEngine.getEngineOptions().getScreenOrientation() == ScreenOrientation.PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        onSetContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AndEngine also waits for window focus before resuming; this stub resumes on onResume
        // alone.
        if (!mGameLoaded) {
            onLoadResources();
            mEngine.onLoadComplete(onLoadScene());
            onLoadComplete();
            mGameLoaded = true;
        }
        mEngine.start();
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
        onPauseGame();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
    }

    protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    public void onPauseGame() {
    }

    public void onResumeGame() {
    }
}
