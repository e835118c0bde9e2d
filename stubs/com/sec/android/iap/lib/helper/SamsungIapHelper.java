// Stand-in for Samsung's IAP helper: no store here, every payment is cancelled.
package com.sec.android.iap.lib.helper;

import android.content.Context;

import com.sec.android.iap.lib.listener.OnPaymentListener;
import com.sec.android.iap.lib.vo.ErrorVo;

public class SamsungIapHelper {

    // Error code of a payment the user did not complete.
    private static final int PAYMENT_CANCELED = 1;

    private SamsungIapHelper() {
    }

    // mode selects the store's operating mode (0 = commercial); there is no store either way.
    public static SamsungIapHelper getInstance(Context context, int mode) {
        return new SamsungIapHelper();
    }

    /**
     * Answers at once through the listener: an error (payment cancelled) and no purchase.
     */
    public void startPayment(String itemGroupId, String itemId, boolean showSuccessDialog,
                             OnPaymentListener listener) {
        if (listener != null) {
            listener.onPayment(new ErrorVo(PAYMENT_CANCELED,
                    "Payment cancelled: Samsung Apps is not available (item " + itemId + ")"), null);
        }
    }
}
