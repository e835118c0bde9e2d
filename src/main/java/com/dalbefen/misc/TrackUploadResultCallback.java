/*
 * Handles the server reply after re-uploading an existing track. On success it updates the stored
 * entry for the track being drawn with the new image, audio location, names and background,
 * persists it, loads it in draw and play modes, reports and shows a toast, then forwards to the
 * optional callback; on error it calls setSaveEnabled with true and forwards the error.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.SilkMode;
import com.dalbefen.StringResources;
import com.dalbefen.network.NetworkManipulator.CodeError;
import com.dalbefen.network.TrackCallback;

class TrackUploadResultCallback implements TrackCallback {
    final IntentChooserCustomManipulator manipulator;
    final String trackName;
    final TrackCallback callback;
    TrackUploadResultCallback(IntentChooserCustomManipulator manipulator, String trackName, TrackCallback callback) {
        this.manipulator = manipulator;
        this.trackName = trackName;
        this.callback = callback;
    }
    @Override
    public void onTrackInfo(int id, String mp3location, String imglocation) {
        // The entry is found by the current draw track's uniqueID, and the returned record is what
        // gets loaded; the background name again loses its first two characters.
        AboutOneTrack upTrac = InfoAboutTracks.getInstance().updateTrack(manipulator.canvasController.drawTracks.aboutOneTrack.uniqueID, manipulator.uploadItem.imageFile.getPath(), mp3location, manipulator.uploadItem.name, trackName, ((SilkFreeActivity)manipulator.activity).getBackgroundManager().getSelectedName() == null ? null : ((SilkFreeActivity)manipulator.activity).getBackgroundManager().getSelectedName().substring(2),false);
        InfoAboutTracks.getInstance().saveTracks();
        manipulator.canvasController.setTrack(upTrac, SilkMode.DRAW);
        manipulator.canvasController.setTrack(upTrac, SilkMode.PLAY);

        Analytics.getInstance().trackAction(manipulator.activity.getString(StringResources.ga_action_track_updated_and_uploaded_on_server));
        Toast.makeText(manipulator.activity, String.format(manipulator.activity.getString(StringResources.track_saved_template), trackName), Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onTrackInfo(id, mp3location, imglocation);
        }

    }
    @Override
    public void onError(CodeError error) {
        manipulator.setSaveEnabled(trackName, true);
        if (callback != null) {
            callback.onError(error);
        }
    }
}
