/*
 * Handles the string result of a save prompt: it snapshots the artwork, turns off the stored
 * save-button flag, then sends the track to the server when online or saves it locally otherwise.
 * The optional onDone runnable runs after the network reply on the online path, or right away on
 * the offline path.
 */
package com.dalbefen.misc;

import android.util.Log;

import com.dalbefen.viewelements.StringCallback;

class ChooserSaveCallback implements StringCallback {
    final IntentChooserCustomManipulator manipulator;
    final Runnable onDone;
    ChooserSaveCallback(IntentChooserCustomManipulator manipulator, Runnable onDone) {
        this.manipulator = manipulator;
        this.onDone = onDone;
    }
    @Override
    public void onStringResult(String s) {
        // The result callbacks read manipulator.uploadItem, so it is captured before saving.
        manipulator.uploadItem = manipulator.canvasController.saveArtwork();
        // commit writes synchronously, so the flag is stored before any send or local save starts.
        manipulator.preferences.edit().putBoolean("enable_save_button", false).commit();
        Log.d("exception", "-----------DISABLED-------------");
        if (MiscUtils.isOnline(manipulator.activity)) {
            manipulator.sendTrack(s, manipulator.canvasController.getCurrentTracks().useTrackName, new ChooserSaveResultCallback(this));
        } else {
            manipulator.saveTrack(s, manipulator.canvasController.getCurrentTracks().useTrackName);
            if (onDone != null) onDone.run();
        }
    }
}
