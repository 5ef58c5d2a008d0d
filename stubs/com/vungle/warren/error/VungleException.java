/* Stand-in for the Vungle SDK (not the real one): no ad server is reachable here, so initialising and
 * each load report an error on the main looper. */
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    public VungleException(final int pExceptionCode) {
        super("Vungle error " + pExceptionCode);
    }
}
