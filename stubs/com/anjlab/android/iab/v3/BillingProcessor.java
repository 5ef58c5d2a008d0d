/* Stand-in for the in-app billing library (not the real one): there is no store here, so every purchase
 * answers unpaid; only a test's own call to BillingProcessor.completePurchase makes one succeed. */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static BillingProcessor sLastCreated;
    private static final List<String> sPurchaseRequests = new ArrayList<String>();

    private IBillingHandler mBillingHandler;

    /**
     * Unlike the library, this binds to no billing service and never calls onBillingInitialized.
     */
    public BillingProcessor(final Context pContext, final String pLicenseKey, final IBillingHandler pBillingHandler) {
        mBillingHandler = pBillingHandler;
        sLastCreated = this;
    }

    /** No store answers here: the purchase fails as unpaid. */
    public boolean purchase(final Activity pActivity, final String pProductId) {
        sPurchaseRequests.add(pProductId);
        if (mBillingHandler != null) {
            mBillingHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
        return false;
    }

    public boolean handleActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
        return false;
    }

    public void release() {
        mBillingHandler = null;
    }

    /** The products asked for so far, in order. */
    public static List<String> getPurchaseRequests() {
        return sPurchaseRequests;
    }

    /** Only a test's own call: the last created processor reports pProductId as purchased. */
    public static void completePurchase(final String pProductId) {
        if (sLastCreated != null && sLastCreated.mBillingHandler != null) {
            sLastCreated.mBillingHandler.onProductPurchased(pProductId, new TransactionDetails(pProductId));
        }
    }

    public interface IBillingHandler {
        void onProductPurchased(String pProductId, TransactionDetails pDetails);

        void onPurchaseHistoryRestored();

        void onBillingError(int pErrorCode, Throwable pError);

        void onBillingInitialized();
    }
}
