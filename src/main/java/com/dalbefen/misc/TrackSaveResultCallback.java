/*
 * Handles the server reply after a new track upload. On success it registers the track locally as
 * the user's own, persists the list, loads it in draw and play modes, imports its files and
 * reports, then forwards the reply to an optional callback; on error it updates the save state and
 * forwards the error.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.SilkMode;
import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.network.NetworkManipulator.CodeError;
import com.dalbefen.network.TrackCallback;

class TrackSaveResultCallback implements TrackCallback {
    final IntentChooserCustomManipulator manipulator;
    final String trackName;
    final TrackCallback callback;
    TrackSaveResultCallback(IntentChooserCustomManipulator manipulator, String trackName, TrackCallback callback) {
        this.manipulator = manipulator;
        this.trackName = trackName;
        this.callback = callback;
    }
    @Override
    public void onTrackInfo(int id, String mp3location, String imglocation) {
        // uploadItem must be set before the send, and the activity must be a SilkFreeActivity for
        // the casts below.
        manipulator.canvasController.drawTracks.available = false;
        // Stores the server id and locations with the uploaded name and image; the background name
        // loses its first two characters, so xyForest becomes Forest, and null stays null.
        int trId = InfoAboutTracks.getInstance().addTrack(manipulator.uploadItem.name, trackName, InfoAboutTracks.OwnTrack.MY, id, manipulator.uploadItem.imageFile.getPath(), 0, 0, 0, mp3location, imglocation,((SilkFreeActivity)manipulator.activity).getBackgroundManager().getSelectedName()==null?null:((SilkFreeActivity)manipulator.activity).getBackgroundManager().getSelectedName().substring(2));
        InfoAboutTracks.getInstance().saveTracks();
        manipulator.canvasController.setTrackById(trId, SilkMode.DRAW);
        manipulator.canvasController.setTrackById(trId, SilkMode.PLAY);
        // The saved toast appears only when importing the track files succeeds.
        if (InfoAboutTracks.getInstance().importTrackFiles(manipulator.activity, manipulator.canvasController.getCurrentTracks().aboutOneTrack)) {
            Toast.makeText(manipulator.activity, String.format(manipulator.activity.getString(StringResources.track_saved_template), trackName), Toast.LENGTH_SHORT).show();
        }
        Analytics.getInstance().trackAction(manipulator.activity.getString(StringResources.ga_action_track_saved_and_uploaded_on_server));
        CrystalManipulator.getInstance().refresh();
        if (callback != null) {
            callback.onTrackInfo(id, mp3location, imglocation);
        }
    }
    @Override
    public void onError(CodeError error) {
        manipulator.setSaveEnabled(trackName, false);
        if (callback != null) {
            callback.onError(error);
        }
    }
}
