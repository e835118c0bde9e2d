/*
 * Activity that starts a Samsung in-app payment for the item named in its item_name extra. Through
 * PaymentListener, it returns the outcome to its caller and then finishes.
 */
package com.telvirio.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sec.android.iap.lib.helper.SamsungIapHelper;
import com.sec.android.iap.lib.listener.OnPaymentListener;

public class SamsungBilling extends Activity {

	/**
	 * Built along with the activity so the listener can call finishWithPurchase on it.
	 */
	OnPaymentListener mPaymentListener = new PaymentListener(this);
	public String itemName;
	private SamsungIapHelper iapHelper;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without item_name no payment starts, and nothing here finishes the activity.
		if (getIntent().hasExtra("item_name")) {
			itemName = getIntent().getStringExtra("item_name");
			iapHelper = SamsungIapHelper.getInstance(this, 0);
			iapHelper.startPayment("YOUR_ITEM_GROUP_ID", itemName, true, mPaymentListener);
		}
	}

	/**
	 * Puts the item name under purchase on success and null on failure, always with RESULT_OK, and
	 * then finishes.
	 */
	final void finishWithPurchase(boolean result) {
		final Intent data = getIntent();
		data.putExtra("purchase", result ? itemName : null);
		setResult(RESULT_OK, data);
		finish();
	}
}
