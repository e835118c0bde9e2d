/*
 * Turns a track list response into items through the manipulator's parseTracks and passes them to
 * a ListCallback. On failure it shows a toast for the handled codes and reports ERROR to the
 * listener.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements callback for list of gallery tracks loading.
 */
class GalleryCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;
    final ListCallback listener;

    GalleryCallback(NetworkManipulator ipt, ListCallback lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Parsing is left entirely to parseTracks; this callback adds no checks on the result
        // before forwarding it.
        ArrayList items = manipulator.parseTracks(result);
        listener.onSuccess(items);
    }

    @Override
    public void onError(CodeError error) {
        // For both handled codes the listener receives ERROR, even when the cause was a missing
        // network. Other codes, such as TIMEOUT, reach neither a toast nor the listener.
        switch (error) {
            case NETWORK_NOT_AVAILABLE:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.internet_not_available),
                        Toast.LENGTH_SHORT).show();
                listener.onError(CodeError.ERROR);
                break;

            case ERROR:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.update_please),
                        Toast.LENGTH_SHORT).show();
                listener.onError(CodeError.ERROR);
                break;
        }
    }


}
