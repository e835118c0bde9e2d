// Stand-in for the Google in-app billing helper's item description: the store's price text.
package com.dalbefen.googlebilling;

public class SkuDetails {

    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
