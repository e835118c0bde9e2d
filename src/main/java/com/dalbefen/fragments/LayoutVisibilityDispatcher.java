package com.dalbefen.fragments;

import android.widget.RelativeLayout;

import com.dalbefen.viewelements.PairedActionListener;

class LayoutVisibilityDispatcher implements PairedActionListener {

    final MainSilkFragment mMainSilkFragment;

    final RelativeLayout mRelativeLayout;

    LayoutVisibilityDispatcher(final MainSilkFragment mainSilkFragment, final RelativeLayout relativeLayout) {
        mMainSilkFragment = mainSilkFragment;
        mRelativeLayout = relativeLayout;
    }

    /**
     * Zooming away from scale 1 shows the layout; minimum zoom and a scale reset hide it.
     * runOnUiThread runs at once on the UI thread and posts otherwise.
     */
    @Override
    public void onSecondAction() {
        mMainSilkFragment.hostActivity.runOnUiThread(new ShowLayoutTask(this));
    }

    @Override
    public void onFirstAction() {
        mMainSilkFragment.hostActivity.runOnUiThread(new HideLayoutTask(this));
    }


}
