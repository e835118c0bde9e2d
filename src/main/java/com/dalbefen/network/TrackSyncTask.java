/*
 * Background job for SilkService that pushes local track changes to the server when the device is
 * online. Each pass walks the service's track list, pausing 250 ms per track. It uploads tracks
 * that have no server id, sends updates for flagged tracks, and finally reports view counts.
 * Replies arrive through TrackSyncCallback, TrackUpdateCallback and PageLoadCallback.
 */
package com.dalbefen.network;

import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;

import java.io.File;
import java.util.ConcurrentModificationException;

import org.json.JSONException;
import org.json.JSONObject;

class TrackSyncTask implements Runnable{
    final SilkService service;
    int index;

    public TrackSyncTask(SilkService service, int index) {
        this.service = service;
        this.index= index;
    }

    public void run() {
        // When offline, the run does nothing and schedules no retry.
        if (MiscUtils.isOnline(service)){
            syncTracks();
        }
    }

    public void syncTracks() {
         try {
             // Iterates the live list, so a ConcurrentModificationException from a change during
             // the loop ends the pass and skips sendViewCounts.
             for (final AboutOneTrack track : service.infoAboutTracks.tracks) {
                 try {
                     // Spaces the requests 250 ms apart; an interrupt only cuts the current wait
                     // short, and the loop goes on.
                     Thread.sleep(250);
                 } catch (InterruptedException e) {
                     e.printStackTrace();
                 }

                 // tracks without a server id have never been uploaded
                 if (track.nid == 0) {
                     // Uploads read the file from offlineTracksDir, while updates below read it
                     // from tracksDir.
                     File file = new File(Meta.offlineTracksDir, track.nameTrackOnSdCard + ".silk");
                     File imgFile = new File(track.imagePath);
                     TrackSyncCallback trackSyncCallback = new TrackSyncCallback(this, track);
                     service.networkManipulator.uploadTrack(false, track.realNameTrack, file,
                             imgFile, track.background == null ? null : track.background, 0, trackSyncCallback);
                 }

                 // This check is independent of the nid check, so a track with nid 0 and update
                 // set gets both calls in one pass.
                 if (track.update) {
                     File file = new File(Meta.tracksDir, track.nameTrackOnSdCard + ".silk");
                     File imgFile = new File(track.imagePath);
                     TrackUpdateCallback trackUpdateCallback = new TrackUpdateCallback(this, track);
                     service.networkManipulator.updateTrack(false, track.nid, track.realNameTrack, file,
                             imgFile, (track.background == null)? null :
                                     track.background, trackUpdateCallback);
                 }
             }

             sendViewCounts();
         } catch (ConcurrentModificationException e) {
             e.printStackTrace();
         } catch (StringIndexOutOfBoundsException e) {
             e.printStackTrace();
         }
    }

    private void sendViewCounts() {
        // Maps each nid, as a string, to its pending view count, so a track with nid 42 and 3
        // views adds "42": 3.
        JSONObject viewCounts = new JSONObject();
        for(AboutOneTrack track :  service.infoAboutTracks.tracks) {
            if(track.views != 0) {
                try {
                    viewCounts.put(Integer.toString(track.nid), track.views);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Zeroed as soon as it is collected, so the next pass sends only views counted
                // after this one.
                track.views = 0;
            }
        }

        // No request is sent when no track has views.
        if(viewCounts.length() != 0) {
            service.networkManipulator.addViews(viewCounts, new PageLoadCallback(this));
        }
    }

    /**
     * Only saves the track store.
     */
    public void clearCache() {
        InfoAboutTracks.getInstance().saveTracks();
    }
}
