/* Stand-in for Google Mobile Ads (not the real SDK): no ad server is reachable here, so each load reports
 * no fill on the main looper, unless a test's own call to StandInAdServer.fill makes that ad unit fill. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(final int pErrorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
