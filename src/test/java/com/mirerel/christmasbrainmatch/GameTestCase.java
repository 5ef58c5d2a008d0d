package com.mirerel.christmasbrainmatch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.StandInAdServer;
import com.mirerel.ads.AdsAdapter;
import com.mirerel.ads.AdsUtility;
import com.mirerel.christmasbrainmatch.db.MemoryDbManager;
import com.mirerel.christmasbrainmatch.sprites.ParticleEffect;
import com.mirerel.christmasbrainmatch.utils.inapppurchase.RemoveAdsUtility;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MemoryMatch under Robolectric and plays it through its render view: game time runs on
 * the main looper's clock, and the game's own card threads get real time between engine ticks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    protected ActivityController<MemoryMatch> mController;
    protected MemoryMatch mGame;

    @Before
    public void clearStaticState() throws Exception {
        // The game keeps state in static fields, and Robolectric keeps classes between tests.
        setStatic(MemoryDbManager.class, "mMemoryDbManager", null);
        // Without this reset, the previous test's banner view and ads init flag would carry over.
        setStatic(AdsAdapter.class, "mInitProcessing", false);
        setStatic(AdsAdapter.class, "mCurrentAdView", null);
        ((Collection<?>) getStatic(AdsAdapter.class, "mBannerBeans")).clear();
        ((Collection<?>) getStatic(AdsAdapter.class, "mInterstitialAds")).clear();
        // Resets the interstitial timing and the show flag, so each test starts like a fresh
        // launch.
        setStatic(AdsUtility.class, "mNextTime", 0L);
        setStatic(AdsUtility.class, "mIsShowAds", false);
        ((Collection<?>) getStatic(RemoveAdsUtility.class, "removeAdsList")).clear();
        // The particle counter and list still hold the previous game's particle systems.
        ParticleEffect.ParticleContainer.resetInc();
        ((Collection<?>) getStatic(ParticleEffect.ParticleContainer.class, "mParticleSystemList")).clear();
        // The ad server's recorded requests, fills and shown ads start empty in each test.
        StandInAdServer.reset();
        BillingProcessor.getPurchaseRequests().clear();
    }

    @After
    public void stopGame() {
        // A test that already destroyed the activity is not destroyed a second time.
        if (mController != null && mGame != null && !mGame.isDestroyed()) {
            mController.pause().stop().destroy();
        }
    }

    /** Starts the game as the launcher does and lets the first engine updates run. */
    protected MemoryMatch startGame() {
        // setup() runs create, start and resume, and makes the activity visible, as a launch does.
        mController = Robolectric.buildActivity(MemoryMatch.class).setup();
        mGame = mController.get();
        advance(100);
        return mGame;
    }

    protected Engine engine() {
        return mGame.getEngine();
    }

    /** Runs pMillis of game time, a tick at a time, giving the game's threads time between ticks. */
    protected void advance(final long pMillis) {
        // Rounds up to whole ticks. With a 16 ms tick, advance(100) runs 7 ticks, which is 112 ms.
        for (long t = 0; t < pMillis; t += Engine.TICK_MS) {
            tick();
        }
    }

    /** Runs game time until pCondition holds; fails after pMaxMillis of game time. */
    protected void advanceUntil(final BooleanSupplier pCondition, final long pMaxMillis) {
        // The deadline is on the looper's clock, which moves only by ticks, not by real time.
        final long end = SystemClock.uptimeMillis() + pMaxMillis;
        while (!pCondition.getAsBoolean()) {
            // Checked before each tick, so one tick past the deadline runs before the failure.
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("condition not reached in " + pMaxMillis + " ms of game time");
            }
            tick();
        }
    }

    private void tick() {
        try {
            // A real 1 ms sleep lets the card threads run; idleFor alone only moves the looper's
            // clock.
            Thread.sleep(1);
        } catch (final InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs every main looper task that falls due within this tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Engine.TICK_MS));
    }

    /** Touches the middle of pShape with a finger down and up on the render view. */
    protected void touch(final IEntity pShape) {
        final RectangularShape shape = (RectangularShape) pShape;
        // Uses the shape's middle in scene coordinates, so shapes inside moved parents are hit
        // too.
        final float[] point = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
        touch(point[0], point[1]);
    }

    /** Touches the scene point pX, pY with a finger down and up on the render view. */
    protected void touch(final float pX, final float pY) {
        final View view = getField(mGame, "mRenderSurfaceView");
        final MemoryCamera camera = (MemoryCamera) engine().getCamera();
        // The camera spans the whole view, banner area included, so y scales by the full height.
        // For a 480x800 camera on a 960x1600 view, 240,400 maps to 480,800.
        final float x = pX * view.getWidth() / camera.getWidth();
        final float y = pY * view.getHeight() / camera.getFullHeight();
        for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            final long now = SystemClock.uptimeMillis();
            // Down and up share the same time and position, which makes a tap with no movement.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        // Runs the queued touch handlers without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scenes from the main scene down to the topmost child scene. */
    protected Scene topScene() {
        Scene scene = mGame.getMainScene();
        // Follows the child scenes, so a popup over a menu over the level returns the popup.
        while (scene.hasChildScene()) {
            scene = scene.getChildScene();
        }
        return scene;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T getField(final Object pObject, final String pName) {
        try {
            Class<?> type = pObject.getClass();
            // Walks up the superclasses, because getDeclaredField only sees the class's own
            // fields.
            while (true) {
                try {
                    final Field field = type.getDeclaredField(pName);
                    field.setAccessible(true);
                    return (T) field.get(pObject);
                } catch (final NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) {
                        // No class declares the field, and this is reported as a test failure
                        // below.
                        throw e;
                    }
                }
            }
        } catch (final ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T getStatic(final Class<?> pType, final String pName) throws ReflectiveOperationException {
        final Field field = pType.getDeclaredField(pName);
        field.setAccessible(true);
        // The null receiver reads a static field.
        return (T) field.get(null);
    }

    protected static void setStatic(final Class<?> pType, final String pName, final Object pValue)
            throws ReflectiveOperationException {
        final Field field = pType.getDeclaredField(pName);
        field.setAccessible(true);
        field.set(null, pValue);
    }

    protected static List<?> children(final IEntity pEntity) {
        return getField(pEntity, "mChildren");
    }
}
