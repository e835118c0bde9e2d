package com.dalbefen.network;

import android.view.View;
import android.widget.AdapterView;

import com.dalbefen.misc.MiscUtils;

class TrackPreviewClickListener implements AdapterView.OnItemClickListener {
    final TrackListFragment fragment;

    TrackPreviewClickListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Position and scroll state are saved first so refreshSelectedTrack can restore them. Online
     * opens a track the server knows as a network record; offline, or for a track not uploaded yet
     * (nid 0, which the network record could not tell apart), the local track shows directly.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.selectedPosition = i;
        fragment.gridState = fragment.gridView.onSaveInstanceState();

        if (MiscUtils.isOnline(fragment.context) && fragment.trackAdapter.getTrack(i).nid != 0) {
            fragment.openTrack(fragment.trackAdapter, i);
        } else {
            fragment.silkActivity.googlePlusFragment.setTrack(fragment.trackAdapter.getTrack(i));
            fragment.slideTransition.start();
        }
    }
}
