/*
 * Shows the local page before the one this listener was bound with.
 */
package com.dalbefen.network;

import android.view.View;

class PagePrevClickListener implements View.OnClickListener {
    final TrackListFragment fragment;
    final int pos;

    PagePrevClickListener(TrackListFragment fragment, int pos) {
        this.fragment = fragment;
        this.pos = pos;
    }

    @Override
    public void onClick(View view) {
        // pos is fixed when showPage binds this; showPage binds fresh listeners each time and
        // hides previous on page 0.
        int prevPos = pos - 1;
        fragment.showPage(prevPos);
    }
}
