/*
 * Handles a vote response by passing "uid", "user_vote" and "rating" to an IntTripleListener in
 * that order. Errors only show toasts, and the listener is never told of a failure.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements callback for vote on wallpaper.
 */
class VoteCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;
    final IntTripleListener listener;

    VoteCallback(NetworkManipulator ipt, IntTripleListener lst) {
        manipulator = ipt;
        listener = lst;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // All three fields are read before the call. If any is missing or not an int, the
            // listener is not called and the exception is only printed.
            listener.onValues(result.getInt("uid"), result.getInt("user_vote"), result.getInt("rating"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CodeError error) {
        // ERROR uses the same server-error text as DownloadCallback, and BAD_CONNECT and TIMEOUT
        // share one bad-connection message. Any other code shows nothing.
        switch (error) {
            case NETWORK_NOT_AVAILABLE:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.internet_not_available),
                        Toast.LENGTH_SHORT).show();
                break;

            case ERROR:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.server_error_when_liked),
                        Toast.LENGTH_SHORT).show();
                break;

            case BAD_CONNECT:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.bad_connection),
                        Toast.LENGTH_SHORT).show();
                break;

            case TIMEOUT:
                Toast.makeText(manipulator.context,
                        manipulator.context.getString(R.string.bad_connection),
                        Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
