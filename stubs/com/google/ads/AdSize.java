/* Stand-in for the AdMob custom-event mediation API (not the real SDK): only the types this game uses. */
package com.google.ads;

public final class AdSize {
}
