/* Stand-in for the AdMob custom-event mediation API (not the real SDK): only the types this game uses. */
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
    void destroy();

    void requestBannerAd(CustomEventBannerListener pListener, Activity pActivity, String pLabel,
            String pServerParameter, AdSize pAdSize, MediationAdRequest pMediationAdRequest, Object pCustomEventExtra);
}
