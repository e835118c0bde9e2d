/*
 * Touch listener that asks the fragment to finish loading on every touch event. It returns true,
 * consuming all touches so the views below receive none.
 */
package com.dalbefen.fragments;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {

    final MainSilkFragment mMainSilkFragment;

    OverlayTouchListener(MainSilkFragment mainSilkFragment) {
        mMainSilkFragment = mainSilkFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        mMainSilkFragment.maybeFinishLoading();
        return true;
    }
}
