/* Stand-in for Google Mobile Ads (not the real SDK): no ad server is reachable here, so each load reports
 * no fill on the main looper, unless a test's own call to StandInAdServer.fill makes that ad unit fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view of its ad size: it shows nothing; each load asks the stand-in ad server. */
public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(final Context pContext) {
        super(pContext);
    }

    public void setAdUnitId(final String pAdUnitId) {
        mAdUnitId = pAdUnitId;
    }

    public void setAdSize(final AdSize pAdSize) {
        mAdSize = pAdSize;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(final AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    @Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (mAdSize.getWidth() * density), pWidthMeasureSpec),
                resolveSize((int) (mAdSize.getHeight() * density), pHeightMeasureSpec));
    }

    /** Releases the view: it reports nothing more. */
    public void destroy() {
        mAdListener = null;
    }

    public void loadAd(final AdRequest pAdRequest) {
        // Unlike the SDK, nothing is fetched; the answer is posted to the main looper.
        StandInAdServer.request(mAdUnitId, mAdListener, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
