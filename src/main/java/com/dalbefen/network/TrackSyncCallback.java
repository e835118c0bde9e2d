/*
 * Receives the server reply for a local track upload and writes the new nid, track URL and image
 * URL into the record. It then stamps the update time in seconds, imports the track's files and
 * saves the store. Errors are ignored.
 */
package com.dalbefen.network;

import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.network.NetworkManipulator.CodeError;

class TrackSyncCallback implements TrackCallback {
    final TrackSyncTask parent;
    final AboutOneTrack track;

    TrackSyncCallback(TrackSyncTask parent, AboutOneTrack track) {
        this.parent = parent;
        this.track = track;
    }

    public void onTrackInfo(int nid, String url_track, String originImg) {

        track.nid = nid;
        track.trackUrl = url_track;
        track.originalImageUrl = originImg;

        // Milliseconds become whole seconds, so 12,345 ms becomes 12.
        track.dataUpdate = (long) (System.currentTimeMillis() / 1000);
        // Looks the record up again by uniqueID in the singleton store before importing.
        parent.service.infoAboutTracks.importTrackFiles(parent.service, InfoAboutTracks.getInstance().getTrackByUniqueId(track.uniqueID));
        parent.service.infoAboutTracks.saveTracks();
    }

    public void onError(CodeError error) {

    }
}
