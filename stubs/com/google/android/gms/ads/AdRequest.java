/* Stand-in for Google Mobile Ads (not the real SDK): no ad server is reachable here, so each load reports
 * no fill on the main looper, unless a test's own call to StandInAdServer.fill makes that ad unit fill. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
