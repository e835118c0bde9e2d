/*
 * Continues a VK share after manipulator.sendTrack finishes, carrying the share text, the two
 * flags and chosenPn captured by ShareWithRunnableCallback. On success it runs the outer runnable,
 * if there is one, and shares only when changed or addEq is true. On error it always shares and
 * never runs the runnable.
 */
package com.dalbefen.misc;

import com.dalbefen.network.NetworkManipulator.CodeError;
import com.dalbefen.network.TrackCallback;

class AfterDownloadCallback implements TrackCallback {
    final ShareWithRunnableCallback outer;
    final boolean changed;
    final boolean addEq;
    final String shareText;
    final String chosenPn;

    AfterDownloadCallback(ShareWithRunnableCallback outer, boolean changed, boolean addEq, String text, String chosenPn) {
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
        if(changed || addEq) {
            outer.manipulator.shareOnVk(changed, addEq, shareText, chosenPn);
        }
    }

    @Override
    public void onError(CodeError errorCode) {
        outer.manipulator.shareOnVk(changed, addEq, shareText, chosenPn);
    }
}
