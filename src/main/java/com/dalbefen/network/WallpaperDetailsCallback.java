/*
 * Spreads one wallpaper details response over the manipulator's read helpers, passing each the
 * whole response and the same SyncListener. On error it forwards the handled codes to the
 * listener, with a toast only when there is no network.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONObject;

/**
 * Implements callback for gallery track metadata loading.
 */
class WallpaperDetailsCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;
    final SyncListener listener;

    WallpaperDetailsCallback(NetworkManipulator ipt, SyncListener lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(JSONObject result) {

        // The helpers run one after another in this order. This method adds no exception handling
        // of its own around them.
        manipulator.readEmptyList(result, listener);
        manipulator.readImage(result, listener);
        manipulator.readVotes(result, listener);
        manipulator.readTitle(result, listener);
        manipulator.readPrice(result, listener);
        manipulator.readSpen(result, listener);
        manipulator.readDownloadFlag(result, listener);
        manipulator.readPresetBackground(result, listener);
        manipulator.readOriginalImage(result, listener);
        manipulator.readBrushes(result, listener);
    }

    @Override
    public void onError(CodeError error) {
        // NETWORK_NOT_AVAILABLE shows a toast and then forwards the same code, while ERROR is
        // forwarded silently. Any other code, such as TIMEOUT, is neither shown nor forwarded.
        switch (error) {
            case NETWORK_NOT_AVAILABLE:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.internet_not_available),
                        Toast.LENGTH_SHORT).show();
                listener.onError(CodeError.NETWORK_NOT_AVAILABLE);
                break;


            case ERROR:
                listener.onError(CodeError.ERROR);
                break;
        }
    }
}
