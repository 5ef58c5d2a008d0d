/* Stand-in for Google Mobile Ads (not the real SDK): no ad server is reachable here, so each load reports
 * no fill on the main looper, unless a test's own call to StandInAdServer.fill makes that ad unit fill. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: showing a loaded one is recorded with the stand-in ad server. */
public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(final Context pContext) {
    }

    public void setAdUnitId(final String pAdUnitId) {
        mAdUnitId = pAdUnitId;
    }

    public void setAdListener(final AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(final AdRequest pAdRequest) {
        mLoaded = false;
        StandInAdServer.request(mAdUnitId, mAdListener, new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
            }
        });
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            StandInAdServer.show(mAdUnitId);
            if (mAdListener != null) {
                // Unlike the SDK, this ad never closes: onAdClosed is never called.
                mAdListener.onAdOpened();
            }
        }
    }
}
