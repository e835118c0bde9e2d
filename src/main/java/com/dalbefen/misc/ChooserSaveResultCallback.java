/*
 * Completion hook for the online save path: success and error both run the parent's onDone when it
 * is non-null, ignoring the returned id, locations and error code.
 */
package com.dalbefen.misc;

import com.dalbefen.network.NetworkManipulator.CodeError;
import com.dalbefen.network.TrackCallback;

class ChooserSaveResultCallback implements TrackCallback {
    final ChooserSaveCallback parent;

    ChooserSaveResultCallback(ChooserSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTrackInfo(int id, String mp3location, String imglocation) {
        if (parent.onDone != null) parent.onDone.run();
    }

    @Override
    public void onError(CodeError error) {
        if (parent.onDone != null) parent.onDone.run();
    }
}
