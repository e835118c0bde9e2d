/*
 * Plain serializable record of one stored track: the constructor assigns each of its fifteen
 * arguments to the field of the same name, and copy passes the current values back through it to
 * make a separate record.
 */
package com.dalbefen.misc;

import java.io.Serializable;

/**
 * One stored track; InfoAboutTracks keeps the list of these serialized in info_tracks.out.
 */
public class AboutOneTrack implements Serializable {
    public String nameTrackOnSdCard;
    public String realNameTrack;
    public InfoAboutTracks.OwnTrack own;
    public int nid;
    public String imagePath;
    public int rating;
    public int userVote;
    public int uniqueID;
    public int sortOrder;
    public String trackUrl;
    public int views;
    public boolean update;
    public String originalImageUrl;
    public String background;
    public long dataUpdate;

    public AboutOneTrack(String nameTrackOnSdCard, String realNameTrack, InfoAboutTracks.OwnTrack own, int nid,
                         String imagePath, int rating, int userVote, int uniqueID, int sortOrder, String trackUrl,
                         int views, boolean update, String originalImageUrl, String background, long dataUpdate) {
        this.nameTrackOnSdCard = nameTrackOnSdCard;
        this.realNameTrack = realNameTrack;
        this.own = own;
        this.nid = nid;
        this.imagePath = imagePath;
        this.rating = rating;
        this.userVote = userVote;
        this.uniqueID = uniqueID;
        this.sortOrder = sortOrder;
        this.trackUrl = trackUrl;
        this.views = views;
        this.update = update;
        this.originalImageUrl = originalImageUrl;
        this.background = background;
        this.dataUpdate = dataUpdate;
    }

    public AboutOneTrack copy() {
        // Shallow copy: reassigning a field of the result leaves this record unchanged, but own
        // still points at the same object as here. Arguments must stay in the constructor's
        // parameter order, since several neighbouring ones share a type and a swap would still
        // compile.
        return new AboutOneTrack(nameTrackOnSdCard, realNameTrack, own, nid, imagePath, rating, userVote, uniqueID,
                sortOrder, trackUrl, views, update, originalImageUrl, background, dataUpdate);
    }
}
