// Stand-in for robotmedia's IAB v2 BillingController: no Google billing here, nothing is ever owned.
package net.robotmedia.billing;

import android.content.Context;

public class BillingController {

    /**
     * Answer of checkBillingSupported. Only SUPPORTED exists: the check lets a purchase request be
     * made, and that request is then declined (see net.robotmedia.billing.a.a).
     */
    public enum BillingStatus {
        SUPPORTED
    }

    private BillingController() {
    }

    // isPurchased
    public static boolean a(Context context, String itemId) {
        return false;
    }
}
