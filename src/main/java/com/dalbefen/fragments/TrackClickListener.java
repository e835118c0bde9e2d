/*
 * Click listener that posts the action item's runnable to the fragment handler instead of running
 * it during the click.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.misc.ActionItem;

class TrackClickListener implements View.OnClickListener {

    final MainSilkFragment mMainSilkFragment;

    final ActionItem mActionItem;

    TrackClickListener(MainSilkFragment paramMainSilkFragment, ActionItem paramRecordListener) {
        mMainSilkFragment = paramMainSilkFragment;
        mActionItem = paramRecordListener;
    }

    @Override
    public void onClick(View paramView) {
        // The action runs on a later pass of the handler's loop, after this click handling has
        // returned.
        mMainSilkFragment.handler.post(mActionItem.action);
    }
}
