package com.dalbefen.network;

/**
 * Copies nid, name, url, rating and vote from the adapter item once; later changes to that item
 * are not reflected.
 */
class TrackFromAdapter extends NetworkRecord {
    final TrackListFragment fragment;
    final TrackListAdapter adapter;
    final int i;

    TrackFromAdapter(TrackListFragment fragment, TrackListAdapter adapter, int i) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.i = i;

        nid = adapter.getTrack(i).nid;
        realNameTrack = adapter.getTrack(i).realNameTrack;
        trackUrl = adapter.getTrack(i).trackUrl;
        rating = adapter.getTrack(i).rating;
        userVote = adapter.getTrack(i).userVote;
    }
}
