/*
 * Moves network mode one page back and loads it.
 */
package com.dalbefen.network;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final TrackListFragment fragment;

    PrevPageClickListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With a single page, or already on page 0, the press does nothing.
        if (fragment.networkManipulator.maxPage == 0) {
            return;
        }
        if (fragment.currentPage <= 0) {
            return;
        }

        // The pre-decrement stores the new page before loadPage uses it.
        fragment.loadPage(--fragment.currentPage);
    }
}
