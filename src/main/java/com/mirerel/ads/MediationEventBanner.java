/*
 * Adds init to the custom event banner contract; AdsAdapter's queue calls it to build and load a
 * banner directly.
 */
package com.mirerel.ads;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventBanner;

public interface MediationEventBanner extends CustomEventBanner {

    void init(Activity activity, String serverParameter);
}
