/*
 * Receives a track's server id, track URL and original image URL, or an error.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

public interface TrackCallback {
    public void onTrackInfo(int nid,String url_track, String originImg);
    public void onError(CodeError error);
}
