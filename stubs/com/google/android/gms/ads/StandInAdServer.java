/* Stand-in for Google Mobile Ads (not the real SDK): no ad server is reachable here, so each load reports
 * no fill on the main looper, unless a test's own call to StandInAdServer.fill makes that ad unit fill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Answers the ad requests: an ad unit fills only after a test's own call to fill(). */
public final class StandInAdServer {
    private static final Set<String> sFilledAdUnits = new HashSet<String>();
    private static final List<String> sRequests = new ArrayList<String>();
    private static final List<String> sShown = new ArrayList<String>();

    private StandInAdServer() {
    }

    /** A test's own call: later loads of this ad unit fill. */
    public static void fill(final String pAdUnitId) {
        sFilledAdUnits.add(pAdUnitId);
    }

    public static void reset() {
        sFilledAdUnits.clear();
        sRequests.clear();
        sShown.clear();
    }

    /** The ad units requested so far, in order. */
    public static List<String> getRequests() {
        return sRequests;
    }

    /** The interstitial ad units shown so far, in order. */
    public static List<String> getShown() {
        return sShown;
    }

    static void request(final String pAdUnitId, final AdListener pAdListener, final Runnable pOnFill) {
        sRequests.add(pAdUnitId);
        final boolean fill = sFilledAdUnits.contains(pAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    pOnFill.run();
                }
                if (pAdListener != null) {
                    if (fill) {
                        pAdListener.onAdLoaded();
                    } else {
                        pAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            }
        });
    }

    static void show(final String pAdUnitId) {
        sShown.add(pAdUnitId);
    }
}
