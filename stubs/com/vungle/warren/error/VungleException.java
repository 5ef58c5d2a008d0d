/* Stand-in for the Vungle SDK (not the real one): no ad server is reachable here, so each load reports
 * no fill on the main looper. */
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    private final int mExceptionCode;

    public VungleException(final int pExceptionCode) {
        super("Vungle error " + pExceptionCode);
        mExceptionCode = pExceptionCode;
    }

    public int getExceptionCode() {
        return mExceptionCode;
    }
}
