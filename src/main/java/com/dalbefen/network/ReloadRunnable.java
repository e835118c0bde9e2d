/*
 * Redraws the local-mode grid after refreshSelectedTrack changes a track, run on the UI thread
 * since views must change there.
 */
package com.dalbefen.network;

class ReloadRunnable implements Runnable {
    final TrackListFragment fragment;

    ReloadRunnable(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.trackAdapter.notifyDataSetChanged();
        fragment.gridView.invalidateViews();
    }
}
