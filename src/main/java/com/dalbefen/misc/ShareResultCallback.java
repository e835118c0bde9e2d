/*
 * Completes a Google Plus share after sendTrack. On track info it builds the intent from chosenPn
 * and the url parameter and starts it for result with code 999, or shows the error toast if
 * createPlusIntent returns null. On error it only shows that toast.
 */
package com.dalbefen.misc;

import android.content.Intent;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.network.NetworkManipulator.CodeError;
import com.dalbefen.network.TrackCallback;

class ShareResultCallback implements TrackCallback {

    final ShareCallback outer;
    final String chosenPn;


    ShareResultCallback(ShareCallback outer, String chosenPn) {
        this.outer = outer;
        this.chosenPn = chosenPn;
    }

    @Override
    public void onTrackInfo(int id, String url, String name) {
        String trackUrl = url;
        Intent chosenIntent = this.outer.manipulator.createPlusIntent(chosenPn, trackUrl);
        if (chosenIntent != null)
            this.outer.manipulator.activity.startActivityForResult(chosenIntent, 999);
        else
            Toast.makeText(this.outer.manipulator.activity, StringResources.error_message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(CodeError errorCode) {
        Toast.makeText(this.outer.manipulator.activity, StringResources.error_message, Toast.LENGTH_SHORT).show();
    }
}
