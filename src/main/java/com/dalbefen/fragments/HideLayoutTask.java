/*
 * UI-thread step of LayoutVisibilityDispatcher.onFirstAction. It sets the dispatcher's relative
 * layout to GONE, so the layout also gives up its space.
 */
package com.dalbefen.fragments;

import android.view.View;

class HideLayoutTask implements Runnable {

    final LayoutVisibilityDispatcher parent;

    HideLayoutTask(LayoutVisibilityDispatcher paramLayoutVisibilityDispatcher) {
        parent = paramLayoutVisibilityDispatcher;
    }

    @Override
    public void run() {
        parent.mRelativeLayout.setVisibility(View.GONE);
    }
}
