/*
 * State listener that shows one relative layout while a state is prepared and hides it once that
 * state finishes.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalbefen.silkelements.StateListener;

class LayoutVisibilityListener implements StateListener {

    final MainSilkFragment mMainSilkFragment;

    final RelativeLayout mRelativeLayout;

    LayoutVisibilityListener(MainSilkFragment paramMainSilkFragment, RelativeLayout paramRelativeLayout) {
        mMainSilkFragment = paramMainSilkFragment;
        mRelativeLayout = paramRelativeLayout;
    }

    @Override
    public void onFinished() {
        // GONE rather than INVISIBLE, so the layout no longer takes space; it is set directly,
        // with no runOnUiThread hop like LayoutVisibilityDispatcher's.
        mRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared() {
        mRelativeLayout.setVisibility(View.VISIBLE);
    }

}
