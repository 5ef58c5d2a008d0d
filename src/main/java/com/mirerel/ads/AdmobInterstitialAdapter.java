/*
 * Loads a Google Mobile Ads interstitial and, once it is ready, registers itself on AdsAdapter's
 * interstitial stack so it can be shown later. An instance is built in one of two ways: by
 * reflection, in which case requestInterstitialAd creates and loads its own interstitial with
 * itself as listener, or by the package constructor, which wraps an interstitial AdsAdapter has
 * already loaded. Either way, showInterstitial needs mActivity and interstitial to be set first.
 */
package com.mirerel.ads;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google Admob original interstitial adapter
 */
public class AdmobInterstitialAdapter extends AdListener implements CustomEventInterstitial {
    private InterstitialAd interstitial;
    private Activity mActivity;

    /**
     * AdsAdapter's interstitial fallback calls this constructor through
     * getConstructor().newInstance(); without it that lookup throws NoSuchMethodException.
     */
    public AdmobInterstitialAdapter() {
    }

    /**
     * Wraps an interstitial that has already loaded, so that it is shown like a mediated one.
     */
    AdmobInterstitialAdapter(Activity activity, InterstitialAd loadedInterstitial) {
        // The wrapped interstitial keeps the listener it had when it loaded, so onAdLoaded here is
        // never called for it, and the caller pushes the wrapper onto the stack itself.
        mActivity = activity;
        interstitial = loadedInterstitial;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onAdLoaded() {
        // The wrapper is only offered to AdsAdapter when the SDK reports the ad as loaded, so a
        // popped entry has something to show.
        if(interstitial.isLoaded()){
            AdsAdapter.setInterstitialAd(AdmobInterstitialAdapter.this);
        }
    }

    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener customEventInterstitialListener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        mActivity = activity;
        interstitial = new InterstitialAd(mActivity);
        interstitial.setAdUnitId(serverParameter);
        interstitial.setAdListener(AdmobInterstitialAdapter.this);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void showInterstitial() {
        // show() is posted to the activity's UI thread, so showInterstitial can be called from any
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitial.show();
            }});
    }
}
