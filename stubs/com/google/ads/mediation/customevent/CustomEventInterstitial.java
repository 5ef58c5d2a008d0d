/* Stand-in for the AdMob custom-event mediation API (not the real SDK): only the types this game uses. */
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {
    void destroy();

    void requestInterstitialAd(CustomEventInterstitialListener pListener, Activity pActivity, String pLabel,
            String pServerParameter, MediationAdRequest pMediationAdRequest, Object pCustomEventExtra);

    void showInterstitial();
}
