/*
 * Handles a tap on a network-mode grid cell: opens the track's detail view when online, otherwise
 * restarts the loader.
 */
package com.dalbefen.network;

import android.view.View;
import android.widget.AdapterView;

import com.dalbefen.misc.MiscUtils;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final TrackListFragment fragment;

    GridItemClickListener(final TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int i, final long l) {
        fragment.selectedPosition = i;

        if (MiscUtils.isOnline(fragment.getActivity())) {
            // Scroll state is saved only on the online path, for refreshSelectedTrack to restore
            // later.
            fragment.gridState = fragment.gridView.onSaveInstanceState();
            fragment.silkActivity.googlePlusFragment.setTrackInfo(fragment.networkAdapter.getTrack(i));
            fragment.slideTransition.start();
        } else {
            fragment.loadContent();
        }
    }
}
