/*
 * Turns the server's JSON reply into a list of ids: onSuccess copies the nids array into integers
 * for the listener, and onError passes errors through unchanged.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements callback for track recovery: hands on the ids ("nids") of the user's tracks on the
 * server.
 */
class RecoveryCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;
    final ListCallback<Integer> listener;

    RecoveryCallback(NetworkManipulator ipt, ListCallback<Integer> lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(JSONObject result) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        try {
            JSONArray nids = result.getJSONArray("nids");
            for (int i = 0; i < nids.length(); i++) {
                ids.add(nids.getInt(i));
            }
        } catch (JSONException e) {
            // A missing nids key or an entry not readable as an int reports ERROR and discards the
            // ids read so far, so the listener gets exactly one call.
            listener.onError(CodeError.ERROR);
            return;
        }
        listener.onSuccess(ids);
    }

    @Override
    public void onError(CodeError error) {
        listener.onError(error);
    }
}
