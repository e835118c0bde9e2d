/*
 * Click listener for the buy button: each tap calls loadContent on the settings fragment, starting
 * the loader created in attach.
 */
package com.dalbefen.fragments;

import android.view.View;

class BuyClickListener implements View.OnClickListener {


    final MultiBrushSettingsFragment fragment;

    BuyClickListener(MultiBrushSettingsFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        ((MultiBrushSettingsFragment) fragment).loadContent();

    }
}
