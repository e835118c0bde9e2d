// Stand-in for the Google in-app billing helper's inventory callback.
package com.dalbefen.googlebilling;

public interface InventoryListener {

    void onInventoryReady(BillingResult result, Inventory inventory);
}
