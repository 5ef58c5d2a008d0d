/* Stand-in for the Vungle SDK (not the real one): no ad server is reachable here, so initialising and
 * each load report an error on the main looper. */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.Collection;
import java.util.Collections;

/** Without its server the SDK does not initialise, so it knows no placements; no ad loads or plays. */
public final class Vungle {
    private Vungle() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void init(final String pAppId, final Context pContext, final InitCallback pCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pCallback.onError(new VungleException(VungleException.NO_SERVE));
            }
        });
    }

    public static Collection<String> getValidPlacements() {
        return Collections.emptyList();
    }

    public static void loadAd(final String pPlacementId, final LoadAdCallback pCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pCallback.onError(pPlacementId, new VungleException(VungleException.NO_SERVE));
            }
        });
    }

    public static boolean canPlayAd(final String pPlacementId) {
        return false;
    }

    /**
     * Empty, unlike the SDK: no ad plays and no callback is called.
     */
    public static void playAd(final String pPlacementId, final Object pAdConfig, final Object pPlayAdCallback) {
    }
}
