/* Stand-in for the in-app billing library (not the real one): there is no store here, so every purchase
 * answers unpaid; only a test's own call to BillingProcessor.completePurchase makes one succeed. */
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final String productId;

    /**
     * Built from a product id alone, unlike the library's.
     */
    public TransactionDetails(final String pProductId) {
        productId = pProductId;
    }
}
