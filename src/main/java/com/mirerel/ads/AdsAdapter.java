/*
 * Static hub that puts banner views at the bottom right of the activity and keeps a stack of
 * interstitials that are ready to show. init has to run first: it chooses the banner size from the
 * screen size, converts it to pixels and adds the primary AdView. loadAds then reloads that view
 * on a timer. When a load fails, each MediationBannerNetwork entry is queued as a BannerBean, and
 * a handler loop builds one adapter from the head of the queue per tick. Interstitials load on
 * demand, fall back to every MediationInterstitialNetwork adapter, and showInterstitials pops one.
 * Every entry point does nothing when Options.getAds() returns false.
 */
package com.mirerel.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mirerel.christmasbrainmatch.R;
import com.mirerel.christmasbrainmatch.settings.Options;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Ads utility
 */
public class AdsAdapter {
    /**
     * 60000 ms, that is 60 s. It is both the reload period of the primary banner and the tick of
     * the mediation queue loop.
     */
    private static final int REFRESH_INTERVAL = 60000;
    /**
     * Chosen by init and read by AdmobAdapter when it sizes mediated banners; it stays null if
     * init returned early.
     */
    public static AdSize AD_SIZE;
    /**
     * Must be set before either enum is first used, because their constants call getString on it
     * during class initialization.
     */
    private static Activity mActivityContext;
    /**
     * Banner height and width in pixels, computed by init from AD_SIZE; both stay 0 until then.
     */
    private static float mAdsHeight = 0;
    private static float mAdsWidth = 0;
    private static AdView mAdView;
    /**
     * The mediated banner on screen now; adReceived detaches it when a newer one arrives, and
     * removeAds detaches it.
     */
    private static View mCurrentAdView;
    /**
     * The top of the stack is the next interstitial shown; see setInterstitialAd for the order in
     * which entries go in.
     */
    private static Stack<CustomEventInterstitial> mInterstitialAds = new Stack<CustomEventInterstitial>();
    /**
     * FIFO queue of pending mediated banner requests; the processing loop always takes index 0,
     * and adsProcessing keeps out equal entries.
     */
    private static List<BannerBean> mBannerBeans = new ArrayList<>();
    /**
     * True while a processing loop is scheduled, which stops a second loop from being posted on
     * the same handler.
     */
    private static boolean mInitProcessing = false;
    /**
     * Created without an explicit Looper, so it runs its callbacks on the thread that first loads
     * AdsAdapter.
     */
    private static Handler mProcessingHandler = new Handler();

    public static void adReceived(View adView) {
        if (!Options.getAds() || adView == null) return;

        // Switching to GONE and back to VISIBLE leaves the view visible and makes it take part in
        // a fresh layout pass.
        adView.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
        removeFromParent(mCurrentAdView);
        mCurrentAdView = adView;
    }

    public static void adsProcessing(Class<?> networkAdapter, String serverParameter) {
        if (!Options.getAds()) return;

        // Example: two failures that each queue (AdmobAdapter.class, "x") produce one entry,
        // because BannerBean.equals compares both fields.
        BannerBean bannerBean = new BannerBean(networkAdapter, serverParameter);
        if (!mBannerBeans.contains(bannerBean)) {
            mBannerBeans.add(bannerBean);
        }

        initBannerProcessing();
    }

    public static float getAdsHeight() {
        return mAdsHeight;
    }

    public static float getAdsWidth() {
        return mAdsWidth;
    }

    public static void init(Activity activityContext) {
        // Stored before the ads check, so the activity reference exists even when ads are off.
        mActivityContext = activityContext;
        if (!Options.getAds()) return;

        // Only the screen-size bits of screenLayout are compared. Small and undefined sizes fall
        // to default and get BANNER, like normal screens.
        switch (activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                AD_SIZE = AdSize.BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                AD_SIZE = AdSize.FULL_BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                AD_SIZE = AdSize.LEADERBOARD;
                break;
            default:
                AD_SIZE = AdSize.BANNER;
        }
        // Example: a normal screen at density 2.0 gets BANNER (320x50 dp), which converts to
        // 640x100 px.
        mAdsHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AD_SIZE.getHeight(), activityContext.getResources().getDisplayMetrics());
        mAdsWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AD_SIZE.getWidth(), activityContext.getResources().getDisplayMetrics());

        // The primary view gets no listener here. loadAds uses a missing listener as its sign that
        // the reload loop has not started.
        mAdView = new AdView(activityContext);
        mAdView.setAdUnitId(activityContext.getString(R.string.admob_id));
        mAdView.setAdSize(AD_SIZE);

        makeAd(mAdView, activityContext);
    }

    private static void initBannerProcessing() {
        // The flag makes repeated adsProcessing calls share one loop instead of stacking timers.
        if (!Options.getAds() || mInitProcessing) return;

        mInitProcessing = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Runs when the loop is scheduled and again every REFRESH_INTERVAL. Each tick
                // builds at most one adapter, so two queued networks are tried about 60 s apart
                // unless resetBannerProcessing is called.
                if (Options.getAds() && !mBannerBeans.isEmpty()) {
                    BannerBean bannerBean = mBannerBeans.get(0);
                    try {
                        String id = bannerBean.getServerParameter();
                        // The network class needs a public no-argument constructor and must
                        // implement MediationEventBanner, or the reflection or the cast fails.
                        MediationEventBanner adapter = (MediationEventBanner) bannerBean.getNetworkClass().getConstructor().newInstance();
                        adapter.init(mActivityContext, id);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // The head is removed even after a caught reflection error, so a broken entry
                    // cannot block the queue.
                    mBannerBeans.remove(bannerBean);
                }
                // Rescheduled on every tick, including ticks where the queue is empty, so later
                // entries are picked up without restarting the loop.
                mProcessingHandler.postDelayed(this, REFRESH_INTERVAL);
            }
        };
        mProcessingHandler.post(runnable);
    }

    public static void initInterstitials() {
        // A load is skipped while an interstitial is already stacked, so the cache holds ready ads
        // and does not refill itself.
        if (!Options.getAds() || !mInterstitialAds.isEmpty()) return;

        mActivityContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Declared final so the anonymous listener below can wrap this instance when it
                // loads.
                final InterstitialAd interstitial = new InterstitialAd(mActivityContext);
                interstitial.setAdUnitId(mActivityContext.getString(R.string.admob_interstitial_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // The fallback only runs when nothing is stacked. It asks every network in
                        // declaration order, passing each one's id as the server parameter and
                        // null for the listener, label and request.
                        if (Options.getAds() && mInterstitialAds.isEmpty()) {
                            for (MediationInterstitialNetwork network : MediationInterstitialNetwork.values()) {
                                try {
                                    CustomEventInterstitial interstitial = (CustomEventInterstitial) network.getNetworkClass().getConstructor().newInstance();
                                    interstitial.requestInterstitialAd(null, mActivityContext,null,network.getId(),null,null);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The loaded primary interstitial is wrapped so it is popped and shown
                        // like the mediated adapters.
                        setInterstitialAd(new AdmobInterstitialAdapter(mActivityContext, interstitial));
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                interstitial.loadAd(adRequest);
            }});
    }

    public static void loadAds() {
        // A listener that is already set means loadAds has run before, so a second call starts no
        // second reload loop.
        if(!Options.getAds() || mAdView.getAdListener() != null) return;

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Networks are queued only when the queue is empty, so repeated 60 s failures do
                // not pile up duplicate requests.
                if (Options.getAds() && mBannerBeans.isEmpty()) {
                    for (MediationBannerNetwork network : MediationBannerNetwork.values()) {
                        adsProcessing(network.getNetworkClass(), network.getId());
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        final Handler handler = new Handler();
        // Reloads the primary banner every 60 s until the ads are removed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Returning without rescheduling ends this loop once ads are turned off.
                if (!Options.getAds()) return;
                mAdView.loadAd(new AdRequest.Builder().build());
                handler.postDelayed(this, REFRESH_INTERVAL);
            }
        });
    }

    public static void makeAd(View view, Activity context) {
        // The view sits in a full-width wrapper layout with right gravity, which is then added
        // over the activity's existing content.
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setHorizontalGravity(Gravity.RIGHT);
        layout.addView(view, params);
        // The params object is shared by the view in the wrapper and the wrapper itself. The rule
        // added after addView therefore still reaches the view inside the wrapper.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        context.addContentView(layout, params);
    }

    public static void removeAds() {
        // Both banners are detached and the cached interstitials are dropped.
        removeFromParent(mCurrentAdView);
        removeFromParent(mAdView);
        mInterstitialAds.clear();
    }

    static void removeFromParent(View view) {
        // A null or already detached view is ignored, so the method can be called twice.
        if (view != null) {
            ViewGroup parent = ((ViewGroup) view.getParent());
            if (parent != null) {
                parent.removeView(view);
                // The layout that makeAd wrapped the view in goes with it.
                if (parent.getChildCount() == 0) {
                    removeFromParent(parent);
                }
            }
        }
    }

    /**
     * Removing every pending callback and clearing the flag lets initBannerProcessing post a new
     * loop at once. The next queued network is tried right away instead of up to 60 s later.
     */
    public static void resetBannerProcessing() {
        mProcessingHandler.removeCallbacksAndMessages(null);
        mInitProcessing = false;
        initBannerProcessing();
    }

    /**
     * The new adapter goes to the bottom. Example: a stack of A, B with B on top becomes C, A, B,
     * so B is popped first and C last.
     */
    public static void setInterstitialAd(CustomEventInterstitial adapter) {
        if (!Options.getAds()) return;

        Stack<CustomEventInterstitial> ad = new Stack<>();
        ad.push(adapter);
        for (CustomEventInterstitial customEventInterstitial : mInterstitialAds) {
            ad.push(customEventInterstitial);
        }
        mInterstitialAds.clear();
        mInterstitialAds.addAll(ad);
    }

    /**
     * Pop removes the entry, so each adapter is shown at most once; true means an entry was popped
     * and asked to show.
     */
    public static boolean showInterstitials() {
        boolean result = false;
        if (Options.getAds() && !mInterstitialAds.isEmpty()) {
            mInterstitialAds.pop().showInterstitial();
            result = true;
        }
        return result;
    }

    /**
     * Supported mediation banner network
     */
    public enum MediationBannerNetwork {
        /**
         * Its id is read from resources when the enum is first touched, which needs
         * mActivityContext to be set.
         */
        ADMOB(AdmobAdapter.class, mActivityContext.getString(R.string.mediation_banner_admob_id));

        private Class<?> mNetworkClass;
        private String mId;

        MediationBannerNetwork(Class<?> networkClass, String id) {
            mNetworkClass = networkClass;
            mId = id;
        }

        public String getId() {
            return mId;
        }

        public Class<?> getNetworkClass() {
            return mNetworkClass;
        }

        /**
         * Setters change the shared constant, so every later reader sees the new value.
         */
        public void setId(String id) {
            mId = id;
        }

        public void setNetworkClass(Class<?> networkClass) {
            mNetworkClass = networkClass;
        }
    }

    /**
     * Declaration order is the order of the fallback requests: Vungle first, then AdMob.
     */
    private enum MediationInterstitialNetwork {
        VUNGLE(VungleInterstitialAdapter.class, mActivityContext.getString(R.string.mediation_interstitial_vungle_id)),
        ADMOB(AdmobInterstitialAdapter.class, mActivityContext.getString(R.string.mediation_interstitial_admob_id));


        private Class<?> mNetworkClass;
        private String mId;

        MediationInterstitialNetwork(Class<?> networkClass, String id) {
            mNetworkClass = networkClass;
            mId = id;
        }

        public String getId() {
            return mId;
        }

        public Class<?> getNetworkClass() {
            return mNetworkClass;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setNetworkClass(Class<?> networkClass) {
            mNetworkClass = networkClass;
        }
    }

}
