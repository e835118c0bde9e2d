/*
 * Finishes one track's info refresh for TrackSyncTask: success and failure both clear the track's
 * update flag and save the track list through infoAboutTracks.
 */
package com.dalbefen.network;

import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;

class TrackUpdateCallback implements TrackCallback {
    final TrackSyncTask owner;
    final AboutOneTrack track;

    TrackUpdateCallback(TrackSyncTask owner, AboutOneTrack track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void onTrackInfo(int id, String title, String image) {
        track.update = false;
        // Stored in seconds: 1,500,000 ms becomes 1500.
        track.dataUpdate = System.currentTimeMillis() / 1000L;
        owner.service.infoAboutTracks.saveTracks();
    }

    @Override
    public void onError(NetworkManipulator.CodeError e) {
        // NOT_YOUR_TRACK reclassifies the track as DOWNLOADED; other errors leave its ownership as
        // it was.
        if (e == NetworkManipulator.CodeError.NOT_YOUR_TRACK) {
            track.own = InfoAboutTracks.OwnTrack.DOWNLOADED;
        }

        track.update = false;

        owner.service.infoAboutTracks.saveTracks();
    }
}
