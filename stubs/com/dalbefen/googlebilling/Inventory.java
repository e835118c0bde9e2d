// Stand-in for the Google in-app billing helper's inventory: no store, so it knows no item.
package com.dalbefen.googlebilling;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

    Inventory() {
    }

    // null for an item the store did not describe.
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
