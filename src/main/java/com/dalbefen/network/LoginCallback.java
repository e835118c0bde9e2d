/*
 * Handles a registration response. It stores the returned username and password on the manipulator
 * and sets "fast_exit" when the server reports an existing user. It then saves the credentials and
 * gives the listener both strings. On error it shows a message, retries registration with the next
 * page while the device is online, and forwards the error to the listener.
 */
package com.dalbefen.network;

import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements login callback for gallery track list loading.
 */
class LoginCallback implements ResultCallback<JSONObject> {
    final NetworkManipulator manipulator;
    final ListCallback listener;
    final int page;
    final boolean reload;

    LoginCallback(
            NetworkManipulator ipt,
            ListCallback lst,
            int page,
            boolean reload) {
        manipulator = ipt;
        listener = lst;
        this.page = page;
        this.reload = reload;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            manipulator.username = result.getString("username");
            manipulator.password = result.getString("password");

            // This runs only while "fast_exit" is still 0 and the response has "is_new". An
            // existing user (is_new false) sets it to 2, so later logins skip this branch, while a
            // new user leaves it at 0.
            if (result.has("is_new") &&
                    manipulator.prefs.getInt("fast_exit", 0) == 0) {
                if (!result.getBoolean("is_new")) {
                    manipulator.prefsEditor.putInt("fast_exit", 2);
                    manipulator.prefsEditor.commit();
                }
            }

            // The listener receives a two-element list, with the username at index 0 and the
            // password at index 1.
            ArrayList<String> names = new ArrayList<String>(Arrays.asList(
                    manipulator.username, manipulator.password));
            manipulator.saveCredentials();
            listener.onSuccess(names);
        } catch (JSONException e) {
            // If "password" is missing, the username may already be overwritten. saveCredentials
            // is skipped and the listener is not called.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CodeError error) {
        NetworkErrorHandler.showError(error, manipulator.context);
        if (MiscUtils.isOnline(manipulator.context)) {
            // Each retry passes page + 1, so a failure at page 0 retries with 1. The error is
            // still forwarded below, so the listener can see an error while a retry is in flight.
            manipulator.registerWithRetry(page + 1, reload, listener);
        }
        // With reload set, NETWORK_NOT_AVAILABLE shows a second toast after the one from
        // showError.
        if (reload) {
            switch (error) {
                case NETWORK_NOT_AVAILABLE:
                    Toast.makeText(manipulator.context,
                            manipulator.context.getString(R.string.internet_not_available),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        listener.onError(error);
    }
}
