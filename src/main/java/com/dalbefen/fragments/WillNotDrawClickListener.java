package com.dalbefen.fragments;

import android.view.View;

class WillNotDrawClickListener implements View.OnClickListener {

    final MainSilkFragment mFragment;

    WillNotDrawClickListener(MainSilkFragment paramMainSilkFragment) {
        mFragment = paramMainSilkFragment;
    }

    @Override
    public void onClick(View paramView) {
        // Lets drawView draw again; the drawer items are shown 50 ms later.
        mFragment.drawView.setWillNotDraw(false);
        mFragment.handler.postDelayed(new AdapterRefreshTask(mFragment), 50L);
    }
}
