/*
 * Vungle interstitial adapter. On request it initializes the SDK with the given app id, then loads
 * the first valid placement, and it registers itself with AdsAdapter once that placement can play.
 * If the SDK is already initialized, it registers at once without loading. showInterstitial plays
 * the first valid placement on the UI thread, but only if it can play.
 */
package com.mirerel.ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;

public class VungleInterstitialAdapter implements CustomEventInterstitial {
    private static final String TAG = "VungleAdapter";
    private Activity mActivity;

    /**
     * Get first valid placement identifier
     * @return placement identifier
     */
    private String getPlacementId(){
        // The SDK's placements are copied into a list so the first one can be taken by index. An
        // empty result is returned when there are none.
        ArrayList<String> placements = new ArrayList<>(Vungle.getValidPlacements());
        String placementId = "";
        if(placements.size() > 0){
            placementId = placements.get(0);
        }
        return placementId;
    }

    private void logMessage(Throwable throwable) {
        // A null throwable or a null message logs nothing.
        if (throwable != null) {
            String localizedMessage = throwable.getLocalizedMessage();
            if (localizedMessage != null) {
                Log.e(TAG, localizedMessage);
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener customEventInterstitialListener, final Activity activity, String label, String appId, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // Kept so showInterstitial can post to this activity's UI thread.
        mActivity = activity;
        if(!Vungle.isInitialized()) {
            // The appId is the server parameter that AdsAdapter takes from
            // MediationInterstitialNetwork.
            Vungle.init(appId, mActivity.getApplicationContext(), new InitCallback() {
                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                }

                @Override
                public void onError(VungleException throwable) {
                    logMessage(throwable);
                }

                @Override
                public void onSuccess() {
                    Vungle.loadAd(getPlacementId(), new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String placementId) {
                            // The adapter is stacked only when the loaded placement can play.
                            if(Vungle.canPlayAd(placementId)){
                                AdsAdapter.setInterstitialAd(VungleInterstitialAdapter.this);
                            }
                        }

                        @Override
                        public void onError(String placementId, VungleException throwable) {
                            logMessage(throwable);
                        }
                    });
                }
            });
        } else {
            // It is stacked here without a load or a playability check. If showInterstitial later
            // finds no playable placement, the popped entry plays nothing.
            AdsAdapter.setInterstitialAd(VungleInterstitialAdapter.this);
        }
    }

    @Override
    public void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String placementId = getPlacementId();
                // Checked again at show time, because a placement that could play when stacked may
                // not be playable when popped.
                if (Vungle.canPlayAd(placementId)) {
                    Vungle.playAd(placementId, null, null);
                }
            }});

    }
}
