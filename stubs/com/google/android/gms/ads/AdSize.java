/* Stand-in for Google Mobile Ads (not the real SDK): no ad server is reachable here, so each load reports
 * no fill on the main looper, unless a test's own call to StandInAdServer.fill makes that ad unit fill. */
package com.google.android.gms.ads;

/** Banner sizes in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    private final int mWidth;
    private final int mHeight;

    public AdSize(final int pWidth, final int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
