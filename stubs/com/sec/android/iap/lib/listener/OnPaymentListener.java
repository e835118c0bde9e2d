// Stand-in for Samsung IAP's payment callback: receives the outcome of startPayment.
package com.sec.android.iap.lib.listener;

import com.sec.android.iap.lib.vo.ErrorVo;
import com.sec.android.iap.lib.vo.PurchaseVo;

public interface OnPaymentListener {

    void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo);
}
