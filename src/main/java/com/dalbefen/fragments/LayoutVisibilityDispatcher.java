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
     * Inverted on purpose: finished shows the layout and prepared hides it. runOnUiThread runs at
     * once on the UI thread and posts otherwise.
     */
    @Override
    public void onFinished() {
        mMainSilkFragment.hostActivity.runOnUiThread(new ShowLayoutTask(this));
    }

    @Override
    public void onPrepared() {
        mMainSilkFragment.hostActivity.runOnUiThread(new HideLayoutTask(this));
    }


}
