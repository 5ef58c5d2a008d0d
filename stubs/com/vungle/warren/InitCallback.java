/* Stand-in for the Vungle SDK (not the real one): no ad server is reachable here, so initialising and
 * each load report an error on the main looper. */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException pException);

    void onAutoCacheAdAvailable(String pPlacementId);
}
