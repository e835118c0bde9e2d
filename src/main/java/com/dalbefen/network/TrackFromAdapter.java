/*
 * Copies the local track at position i of a TrackListAdapter into NetworkRecord fields, so the
 * detail view can take it like a network track.
 */
package com.dalbefen.network;

class TrackFromAdapter extends NetworkRecord {
    final TrackListFragment fragment;
    final TrackListAdapter adapter;
    final int i;

    TrackFromAdapter(TrackListFragment fragment, TrackListAdapter adapter, int i) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.i = i;

        // Mapping: nid to id, realNameTrack to title, trackUrl to hash, rating to count, userVote
        // to type.
        id = adapter.getTrack(i).nid;
        title = adapter.getTrack(i).realNameTrack;
        hash = adapter.getTrack(i).trackUrl;
        count = adapter.getTrack(i).rating;
        type = adapter.getTrack(i).userVote;
    }
}
