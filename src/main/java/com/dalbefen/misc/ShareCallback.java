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
    public void onShare(String shareText, boolean isEdited, boolean afterCustom, final String chosenPn)
    {
        // A non-custom track has to be prepared first when there is no track yet, or when it is
        // editable and owned by the user. Otherwise its URL is already known.
        if (!manipulator.isCustom &&
                (manipulator.tracks.reloadTracks().track == null || (manipulator.tracks.reloadTracks().isEditable() &&
                manipulator.tracks.reloadTracks().track.own == InfoAboutTracks.OwnTrack.MY)))
        {
            // prepare the track first, the chooser is opened from the callback
            manipulator.pendingTrack = manipulator.tracks.fillDefaultTracks();
            // The chooser opens from ShareResultCallback once prepare reports back.
            manipulator.prepare(shareText, manipulator.tracks.currentSelection.uniqueId, new ShareResultCallback(this, chosenPn));
        } else
        {
            // show share now!
            String trackUrl = manipulator.isCustom ? manipulator.track.trackUrl : manipulator.tracks.reloadTracks().track.trackUrl;
            Intent chosenIntent = IntentChooserCustomManipulator.buildShareIntent(manipulator, chosenPn, trackUrl);
            // A null intent means no share intent could be built, so the generic error toast is
            // shown.
            if (chosenIntent != null)
                manipulator.activity.startActivityForResult(chosenIntent, 999);
            else
                Toast.makeText(manipulator.activity, StringResources.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
