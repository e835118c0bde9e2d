/*
 * Runnable that starts promo-code redemption on the main fragment, passing its host activity.
 */
package com.dalbefen.fragments;

class ConfigureRunnable implements Runnable {
    final MainSilkFragment fragment;

    ConfigureRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.redeemPromo(fragment.hostActivity);
    }
}
