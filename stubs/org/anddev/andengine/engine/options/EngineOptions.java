/* Stand-in for AndEngine GLES1 (org.anddev.andengine), not the real engine: it draws nothing and has only
 * the members this game calls, with the engine behaviour the game rests on. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** The engine's settings; full screen comes from the manifest's theme here, and sound is always there. */
public class EngineOptions {
    private final ScreenOrientation mScreenOrientation;
    private final Camera mCamera;
    private final RenderOptions mRenderOptions = new RenderOptions();

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        mScreenOrientation = pScreenOrientation;
        mCamera = pCamera;
    }

    public ScreenOrientation getScreenOrientation() {
        return mScreenOrientation;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }

    /**
     * Ignored here, where sound always works; AndEngine's getSoundManager throws unless this was
     * set.
     */
    public void setNeedsSound(final boolean pNeedsSound) {
    }

    public void setNeedsMusic(final boolean pNeedsMusic) {
    }

    public enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    /** Nothing is drawn here, so there are no render settings to keep. */
    public static class RenderOptions {
        public void disableExtensionVertexBufferObjects() {
        }
    }
}
