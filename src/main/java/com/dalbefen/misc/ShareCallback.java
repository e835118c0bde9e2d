/*
 * Handles a Google Plus share choice. Outside standalone mode, when there is no current track or
 * an available track owned as MY, the artwork is saved to manipulator.uploadItem and sendTrack
 * continues through ShareResultCallback. Otherwise the intent from createPlusIntent is started for
 * result with request code 999, or an error toast is shown when that intent is null.
 */
package com.dalbefen.misc;

import android.content.Intent;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.viewelements.StringFlagsCallback;

class ShareCallback implements StringFlagsCallback {
    final IntentChooserCustomManipulator manipulator;

    ShareCallback(IntentChooserCustomManipulator intentChooserCustomManipulator) {
        this.manipulator = intentChooserCustomManipulator;
    }

    @Override
    public void onStringFlagsChosen(String shareText, boolean isEdited, boolean afterCustom, final String chosenPn)
    {
        if (!manipulator.standalone &&
                (manipulator.canvasController.getCurrentTracks().aboutOneTrack == null || (manipulator.canvasController.getCurrentTracks().isAvailable() &&
                manipulator.canvasController.getCurrentTracks().aboutOneTrack.own == InfoAboutTracks.OwnTrack.MY)))
        {
            // prepare the track first, the chooser is opened from the callback
            manipulator.uploadItem = manipulator.canvasController.saveArtwork();
            manipulator.sendTrack(shareText, manipulator.canvasController.getCurrentTracks().useTrackName, new ShareResultCallback(this, chosenPn));
        } else
        {
            // show share now!
            String trackUrl = manipulator.standalone ? manipulator.track.trackUrl : manipulator.canvasController.getCurrentTracks().aboutOneTrack.trackUrl;
            Intent chosenIntent = manipulator.createPlusIntent(chosenPn, trackUrl);
            if (chosenIntent != null)
                manipulator.activity.startActivityForResult(chosenIntent, 999);
            else
                Toast.makeText(manipulator.activity, StringResources.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
