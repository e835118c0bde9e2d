/*
 * Moves network mode one page forward and loads it.
 */
package com.dalbefen.network;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final TrackListFragment fragment;

    NextPageClickListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // maxPage 0 means a single page; on or past the last page the press does nothing.
        if (fragment.networkManipulator.maxPage == 0) {
            return;
        }
        if (fragment.currentPage >= fragment.networkManipulator.maxPage) {
            return;
        }

        // The pre-increment stores the new page before loadPage uses it.
        fragment.loadPage(++fragment.currentPage);
    }
}
