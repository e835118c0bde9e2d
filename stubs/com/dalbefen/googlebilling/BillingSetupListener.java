// Stand-in for the Google in-app billing helper's setup callback.
package com.dalbefen.googlebilling;

public interface BillingSetupListener {

    void onSetupFinished(BillingResult result);
}
