package com.dalbefen.fragments;

import android.view.View;

/**
 * Runs on the UI thread for LayoutVisibilityDispatcher.onSecondAction and makes the layout visible.
 */
class ShowLayoutTask implements Runnable {

    final LayoutVisibilityDispatcher parent;

    ShowLayoutTask(LayoutVisibilityDispatcher paramLayoutVisibilityDispatcher) {
        parent = paramLayoutVisibilityDispatcher;
    }

    @Override
    public void run() {
        parent.mRelativeLayout.setVisibility(View.VISIBLE);
    }
}
