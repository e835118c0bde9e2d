/*
 * Handles a track reply. It clears trackUploading first, then passes the nid and track URL to a
 * TrackCallback, with null for the original image URL. Errors are forwarded without any
 * notifyErrors switch, toasting for a missing network.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONException;
import org.json.JSONObject;

class TrackInfoCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manager;
    final TrackCallback listener;

    TrackInfoCallback(NetworkManipulator manager, TrackCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onSuccess(JSONObject result) {
        manager.trackUploading = false;

        try {
            // Only nid and url_track are read, so the listener always receives null for the image
            // URL.
            listener.onTrackInfo(result.getInt("nid"), result.getString("url_track"), null);
        }
        catch (JSONException e) {
            e.printStackTrace();
            // A missing field goes straight to the listener as ERROR and bypasses onError.
            listener.onError(CodeError.ERROR);
        }
    }

    public void onError(CodeError error) {
        manager.trackUploading = false;

        // NOT_YOUR_TRACK is forwarded here, while PAGE_NOT_FOUND and any other unlisted code are
        // dropped.
        switch (error)
        {
            case ERROR:
                listener.onError(CodeError.ERROR);
                break;
            case NETWORK_NOT_AVAILABLE:
                Toast.makeText(manager.context, manager.context.getString(StringResources.internet_not_available), Toast.LENGTH_SHORT).show();
                listener.onError(CodeError.NETWORK_NOT_AVAILABLE);
                break;
            case BAD_CONNECT:
                listener.onError(CodeError.BAD_CONNECT);
                break;
            case TIMEOUT:
                listener.onError(CodeError.TIMEOUT);
                break;
            case NOT_YOUR_TRACK:
                listener.onError(CodeError.NOT_YOUR_TRACK);
                break;
        }
    }
}
