/*
 * Action for the settings screen's close item; running it calls the fragment's loadContent, which
 * starts its loader.
 */
package com.dalbefen.fragments;

class BuyBackRunnable implements Runnable {


    final MultiBrushSettingsFragment fragment;

    BuyBackRunnable(MultiBrushSettingsFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        ((MultiBrushSettingsFragment) fragment).loadContent();
    }
}
