/*
 * Shows the local page after the one this listener was bound with.
 */
package com.dalbefen.network;

import android.view.View;

class PageNextClickListener implements View.OnClickListener {
    final TrackListFragment fragment;
    final int pos;

    PageNextClickListener(TrackListFragment fragment, int pos) {
        this.fragment = fragment;
        this.pos = pos;
    }

    @Override
    public void onClick(View view) {
        // pos is fixed when showPage binds this; showPage binds fresh listeners each time and
        // hides next on the last page.
        int nextPos = pos + 1;
        fragment.showPage(nextPos);
    }
}
