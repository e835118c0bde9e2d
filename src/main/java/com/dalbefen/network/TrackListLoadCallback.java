/*
 * Receives one page of network tracks requested by TrackListFragment.loadPage and hands it to the
 * fragment.
 */
package com.dalbefen.network;

import android.util.Log;

import java.util.ArrayList;

class TrackListLoadCallback implements ListCallback<NetworkRecord> {

    final TrackListFragment fragment;

    TrackListLoadCallback(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<NetworkRecord> list) {
        Log.d("exception", "downloadTracksAndProcess");

        // The grid is filled first, then the network page buttons are bound and updated from the
        // manipulator's maxPage.
        fragment.showTracks(list);

        fragment.bindPageButtons();
        fragment.updatePageControls();
    }

    @Override
    public void onError(NetworkManipulator.CodeError error) {
        // On error the loader is started again instead of showing a message.
        fragment.loadContent();
    }

}
