/*
 * Wraps a billing processor in static state so any code can start a purchase with
 * purchase(productId) once an instance has been built with an activity and key. The instance is
 * also the billing callback: a completed purchase with non-null id and details removes ads through
 * RemoveAdsUtility.clear(), whatever the product id. The host activity must forward
 * onActivityResult and onDestroy here.
 */
package com.mirerel.christmasbrainmatch.utils.inapppurchase;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class InAppUtility implements BillingProcessor.IBillingHandler {
	private static Activity mActivity;
	private static BillingProcessor billingProcessor;

	/**
	 * Does nothing until the constructor has run, because billingProcessor starts out null.
	 */
	public static void purchase(String productId) {
		if(billingProcessor != null)
			billingProcessor.purchase(mActivity, productId);
	}
	
	public InAppUtility(Activity activity, String base64EncodedPublicKey) {
		mActivity = activity;
		billingProcessor = new BillingProcessor(mActivity, base64EncodedPublicKey, this);
	}
	
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if(billingProcessor == null) return false;
        return billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }
	
	public void onDestroy() {
		if(billingProcessor != null){
			billingProcessor.release();
		}
	}
	
	@Override
    public void onProductPurchased(String productId, TransactionDetails details) {
    	if(productId != null && details != null){
    		RemoveAdsUtility.clear();
    	}
	}

	@Override
    public void onPurchaseHistoryRestored() {
    }

	@Override
    public void onBillingError(int errorCode, Throwable error) {
    }

	@Override
    public void onBillingInitialized() {
    }
}
