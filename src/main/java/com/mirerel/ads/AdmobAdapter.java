package com.mirerel.ads;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Google Admob original banner adapter
 */
public class AdmobAdapter extends AdListener implements MediationEventBanner {
    private AdView mAdView;

    @Override
    public void destroy() {
        AdsAdapter.removeFromParent(mAdView);
        mAdView.destroy();
    }

    @Override
    public void init(Activity activity, String serverParameter) {
        mAdView = new AdView(activity);
        mAdView.setAdUnitId(serverParameter);
        mAdView.setAdSize(AdsAdapter.AD_SIZE);
        mAdView.setAdListener(this);
        // The view is attached to the activity before loading, so a loaded ad becomes visible in
        // place rather than needing a separate add step.
        AdsAdapter.makeAd(mAdView, activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load restarts the banner queue loop, so the next queued network is tried at
        // once instead of after the refresh delay. The failed view is taken out of the layout.
        destroy();
        AdsAdapter.resetBannerProcessing();
    }

    @Override
    public void onAdLoaded() {
        AdsAdapter.adReceived(mAdView);
    }

    @Override
    public void requestBannerAd(CustomEventBannerListener customEventBannerListener, Activity activity, String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // Mediation requests only queue this network; the actual view is built later by init when
        // the queue reaches it.
        AdsAdapter.adsProcessing(AdsAdapter.MediationBannerNetwork.ADMOB.getNetworkClass(), serverParameter);
    }
}
