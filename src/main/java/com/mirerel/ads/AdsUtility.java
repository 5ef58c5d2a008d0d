/*
 * Throttles interstitials. initInterstitials starts a load only when no show is pending and the
 * waiting time has passed. showInterstitials clears the pending flag, and after a real show it
 * pushes the next allowed time ADS_STEP_TIME (120 s) ahead.
 */
package com.mirerel.ads;

/**
 * Ads interstitial utility
 */
public class AdsUtility {
    static final long ADS_STEP_TIME = 120000;
    static long mNextTime = 0;
    static boolean mIsShowAds = false;

    public static void initInterstitials(){
        if (System.currentTimeMillis() < mNextTime || mIsShowAds) return;

        mIsShowAds = true;
        AdsAdapter.initInterstitials();
    }

    public static void showInterstitials() {
        if (!mIsShowAds) return;

        mIsShowAds = false;
        if (AdsAdapter.showInterstitials()) {
            mNextTime = System.currentTimeMillis() + ADS_STEP_TIME;
        }
    }
}
