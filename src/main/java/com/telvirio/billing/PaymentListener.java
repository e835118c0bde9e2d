/*
 * Receives the result of a Samsung in-app payment and hands it to the owning SamsungBilling
 * activity as success or failure.
 */
package com.telvirio.billing;

import android.util.Log;

import com.sec.android.iap.lib.listener.OnPaymentListener;
import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.PurchaseVo;

class PaymentListener implements OnPaymentListener {

	final SamsungBilling billing;

	PaymentListener(SamsungBilling billing) {
		this.billing = billing;
	}

	@Override public void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo) {
		// Only an error object with code 0 counts as success, and a null error object never does.
		if (errorVo != null && errorVo.getErrorCode() == 0) {
			billing.finishWithPurchase(true);
			return;
		}
		// Otherwise the dumps of whichever objects are present are joined into the logged message,
		// and each present object reports failure.
		String strError = "";
		if (errorVo != null) {
			strError = errorVo.dump() + "\n\n";
			billing.finishWithPurchase(false);
		}
		if (purchaseVo != null) {
			strError += purchaseVo.dump();
			billing.finishWithPurchase(false);
		}
		Log.e("Purchase", strError);
	}
}
