/*
 * Checks the ad behaviour through the ad server's record of requested and shown units: a test
 * fills chosen unit IDs before the game starts, so a filled unit answers with an ad and an
 * unfilled one is followed by a request to its mediation unit. Time moves only through advance, so
 * the 60 s and 120 s gaps are crossed in game time.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInAdServer;
import com.mirerel.christmasbrainmatch.menu.scene.NextLevelMenu;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A banner at the bottom reloads every 60 s; interstitials show at level ends, 120 s apart.
 * The ads code is instrumented so that its System.currentTimeMillis() follows the looper's clock.
 */
@Config(instrumentedPackages = "com.mirerel.ads")
public class AdsTest extends PlayTestCase {

    /**
     * Counts every recorded request whose ID equals the unit's string resource, so each reload or
     * retry adds one.
     */
    private static int requests(final int pAdUnit, final MemoryMatch pGame) {
        return Collections.frequency(StandInAdServer.getRequests(), pGame.getString(pAdUnit));
    }

    @Test
    public void bannerSitsAtTheBottomReloadsAndFallsBackToMediation() {
        startGame();
        final AdView banner = adViews().get(0);
        final View content = mGame.findViewById(android.R.id.content);
        final int[] bannerAt = new int[2];
        final int[] contentAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        content.getLocationInWindow(contentAt);
        assertTrue(banner.getHeight() > 0);
        // The banner ends where the content view ends, so it sits at the very bottom of the
        // window.
        assertEquals(contentAt[1] + content.getHeight(), bannerAt[1] + banner.getHeight());

        // Nothing is filled, so the first banner request goes unanswered and one mediation request
        // follows it.
        assertEquals(1, requests(R.string.admob_id, mGame));
        assertEquals(1, requests(R.string.mediation_banner_admob_id, mGame));
        // Child count before the reload, kept to show that reloading adds no view.
        final int layers = ((ViewGroup) content).getChildCount();
        advance(60000);
        assertEquals(2, requests(R.string.admob_id, mGame));
        assertEquals(2, requests(R.string.mediation_banner_admob_id, mGame));
        // The reload reuses the one AdView instead of adding another.
        assertEquals(List.of(banner), adViews());
        assertEquals(layers, ((ViewGroup) content).getChildCount());
    }

    @Test
    public void aFilledBannerQueuesNoMediation() {
        StandInAdServer.fill(RuntimeEnvironment.getApplication().getString(R.string.admob_id));
        startGame();
        // A filled primary unit stops the chain after its single request.
        assertEquals(1, requests(R.string.admob_id, mGame));
        assertEquals(0, requests(R.string.mediation_banner_admob_id, mGame));
    }

    @Test
    public void aLoadedInterstitialShowsAtTheLevelEnd() {
        StandInAdServer.fill(RuntimeEnvironment.getApplication().getString(R.string.admob_interstitial_id));
        play();
        finishLevel(GameStatus.NEXT_LEVEL);
        // A few ticks for the interstitial to appear after the level end.
        advance(100);
        assertEquals(List.of(mGame.getString(R.string.admob_interstitial_id)), StandInAdServer.getShown());
        assertEquals(0, requests(R.string.mediation_interstitial_admob_id, mGame));
    }

    @Test
    public void interstitialsFallBackToMediationAndShowAtMostEvery120Seconds() {
        StandInAdServer.fill(RuntimeEnvironment.getApplication().getString(R.string.mediation_interstitial_admob_id));
        play();
        // The unfilled primary interstitial is requested once during play, and its mediation unit
        // once after it.
        assertEquals(1, requests(R.string.admob_interstitial_id, mGame));
        assertEquals(1, requests(R.string.mediation_interstitial_admob_id, mGame));

        finishLevel(GameStatus.NEXT_LEVEL);
        advance(100);
        assertEquals(List.of(mGame.getString(R.string.mediation_interstitial_admob_id)), StandInAdServer.getShown());

        touchItem(mGame.getNextLevelMenu(), NextLevelMenu.MenuConstants.NEXT_LEVEL.getOrdinal());
        waitForLevel(2);
        finishLevel(GameStatus.NEXT_LEVEL);
        advance(100);
        // The second level end comes well within 120 s of the first show, so nothing new is shown.
        assertEquals(1, StandInAdServer.getShown().size());

        // Moves past the 120 s gap before the third level end, which then shows a second
        // interstitial.
        advance(120000);
        touchItem(mGame.getNextLevelMenu(), NextLevelMenu.MenuConstants.NEXT_LEVEL.getOrdinal());
        waitForLevel(3);
        finishLevel(GameStatus.NEXT_LEVEL);
        advance(100);
        assertEquals(2, StandInAdServer.getShown().size());
    }
}
