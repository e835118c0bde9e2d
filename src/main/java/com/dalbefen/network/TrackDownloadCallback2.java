/*
 * Reads a track's JSON reply and passes its nid, track URL and original image URL to a
 * TrackCallback. The manager's trackUploading flag is cleared on every outcome, and errors reach
 * the listener only when notifyErrors is set.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONException;
import org.json.JSONObject;

class TrackDownloadCallback2 implements ResultCallback<JSONObject> {
    final NetworkManipulator manager;
    final TrackCallback listener;
    final boolean notifyErrors;

    TrackDownloadCallback2(NetworkManipulator manager, TrackCallback listener, boolean notifyErrors) {
        this.manager = manager;
        this.listener = listener;
        this.notifyErrors = notifyErrors;
    }

    public void onSuccess(JSONObject obj) {
        try {
            // Cleared before parsing, so a missing field still leaves the flag off. In that case
            // the failure is passed on as an ERROR, as onError does.
            manager.trackUploading = false;
            listener.onTrackInfo(obj.getInt("nid"), obj.getString("url_track"),  obj.getString("track_image_origin"));
        } catch (JSONException e) {
            e.printStackTrace();
            onError(CodeError.ERROR);
        }
    }

    /**
     * Also reached from onSuccess on a parse failure, so that failure is subject to notifyErrors
     * as well.
     */
    public void onError(CodeError error) {
        manager.trackUploading = false;

        // With notifyErrors false the listener hears nothing, even after a parse failure.
        if (notifyErrors) {
            // Only these four codes are forwarded; other codes, such as PAGE_NOT_FOUND or
            // NOT_YOUR_TRACK, are dropped here.
            switch (error) {
                case ERROR:
                    listener.onError(CodeError.ERROR);
                    break;
                case BAD_CONNECT:
                    listener.onError(CodeError.BAD_CONNECT);
                    break;
                case NETWORK_NOT_AVAILABLE:
                    // The toast is shown before the listener is told.
                    Toast.makeText(manager.context, manager.context.getString(StringResources.internet_not_available), Toast.LENGTH_SHORT).show();
                    listener.onError(CodeError.NETWORK_NOT_AVAILABLE);
                    break;
                case TIMEOUT:
                    listener.onError(CodeError.TIMEOUT);
                    break;

            }
        }
    }
}
