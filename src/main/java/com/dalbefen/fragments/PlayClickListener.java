/*
 * Click listener that opens the fragment's play intent chooser, whichever view was clicked.
 */
package com.dalbefen.fragments;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final MainSilkFragment mMainSilkFragment;

    PlayClickListener(MainSilkFragment mainSilkFragment) {
        mMainSilkFragment = mainSilkFragment;
    }

    @Override
    public void onClick(View paramView) {
        mMainSilkFragment.setupIntentChooserPlay();
    }
}
