// Stand-in for the Google in-app billing helper: no billing service here, so setup always finishes
// with a failed result (billing unavailable); no prices are read and nothing is owned.
package com.dalbefen.googlebilling;

import android.content.Context;

import java.util.List;

public class BillingHelper {

    // Response code of a store that offers no in-app billing.
    private static final int BILLING_UNAVAILABLE = 3;

    private boolean disposed;

    // publicKey would verify purchase signatures; no purchase ever arrives.
    public BillingHelper(Context context, String publicKey) {
    }

    /**
     * Reports at once, through the listener, that billing is unavailable.
     */
    public void startSetup(BillingSetupListener listener) {
        if (disposed) {
            throw new IllegalStateException("BillingHelper was disposed");
        }
        if (listener != null) {
            listener.onSetupFinished(new BillingResult(BILLING_UNAVAILABLE,
                    "Billing service unavailable on device"));
        }
    }

    /**
     * Setup never succeeds, so there is no inventory to query.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    InventoryListener listener) {
        throw new IllegalStateException("Billing is not set up: billing service unavailable");
    }

    public void dispose() {
        disposed = true;
    }
}
