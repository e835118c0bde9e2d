/*
 * Finishes a Facebook share after manipulator.sendTrack returns, using the text, flags and
 * chosenPn captured by DownloadOrSaveCallback. Success runs the outer runnable when it is not null
 * and then shares. An error skips the runnable but still shares, so shareOnFacebook is reached
 * either way.
 */
package com.dalbefen.misc;

import com.dalbefen.network.NetworkManipulator.CodeError;
import com.dalbefen.network.TrackCallback;

class DownloadCallback implements TrackCallback {

    final DownloadOrSaveCallback outer;
    final boolean changed;
    final boolean addEq;
    final String shareText;
    final String chosenPn;

    DownloadCallback(DownloadOrSaveCallback outer, boolean changed, boolean addEq, String text, String chosenPn) {
        this.outer = outer;
        this.changed = changed;
        this.addEq = addEq;
        this.shareText = text;
        this.chosenPn = chosenPn;
    }

    @Override
    public void onTrackInfo(int id, final String name, String url) {
        if(outer.runnable != null)
            outer.runnable.run();
        outer.manipulator.shareOnFacebook(changed, addEq, shareText, chosenPn);
    }

    @Override
    public void onError(CodeError errorCode) {
        outer.manipulator.shareOnFacebook(changed, addEq, shareText, chosenPn);
    }
}
