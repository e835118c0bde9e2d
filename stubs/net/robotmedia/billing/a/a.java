// Stand-in for robotmedia's IAB v2 AbstractBillingActivity (obfuscated a.a): no Google billing here.
// Billing checks as supported so a purchase request is made, and every request is answered at once
// with RESULT_USER_CANCELED through the subclass's own callback; nothing is owned, a restore finds
// nothing.
package net.robotmedia.billing.a;

import android.app.Activity;

import net.robotmedia.billing.BillingController.BillingStatus;
import net.robotmedia.billing.BillingRequest.ResponseCode;
import net.robotmedia.billing.model.Transaction.PurchaseState;

public abstract class a extends Activity {

    // onBillingChecked
    public abstract void a(boolean supported);

    // onSubscriptionChecked
    public abstract void b(boolean supported);

    // onPurchaseStateChanged
    public abstract void a(String itemId, PurchaseState purchaseState);

    // onRequestPurchaseResponse
    public abstract void a(String itemId, ResponseCode responseCode);

    // getObfuscationSalt
    public abstract byte[] a();

    // getPublicKey
    public abstract String b();

    // checkBillingSupported
    public BillingStatus c() {
        return BillingStatus.SUPPORTED;
    }

    // restoreTransactions: there are no transactions, so no purchase state is ever reported.
    public void d() {
    }

    // requestPurchase: declined at once.
    public void a(String itemId) {
        a(itemId, ResponseCode.RESULT_USER_CANCELED);
    }
}
