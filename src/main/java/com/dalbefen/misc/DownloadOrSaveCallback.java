package com.dalbefen.misc;

import com.dalbefen.viewelements.StringFlagsCallback;

class DownloadOrSaveCallback implements StringFlagsCallback {
    final IntentChooserCustomManipulator manipulator;
    final Runnable runnable;

    DownloadOrSaveCallback(IntentChooserCustomManipulator intentChooserCustomManipulator, Runnable runnable)
    {
        this.manipulator = intentChooserCustomManipulator;
        this.runnable = runnable;
    }
    @Override
    public void onShare(String shareText, boolean changed, boolean addEq, String chosenPn) {
        // Prepares under the same condition as ShareCallback, but the id comes from reloadTracks()
        // rather than from currentSelection.
        if (!manipulator.isCustom &&
                (manipulator.tracks.reloadTracks().track == null || (manipulator.tracks.reloadTracks().track.own == InfoAboutTracks.OwnTrack.MY &&
                        manipulator.tracks.reloadTracks().isEditable())))
        {
            // prepare the track first, sharing continues in the callback
            manipulator.pendingTrack = manipulator.tracks.fillDefaultTracks();
            // DownloadCallback runs the runnable and then shares once prepare reports back.
            manipulator.prepare(shareText, manipulator.tracks.reloadTracks().uniqueId, new DownloadCallback(this, changed, addEq, shareText, chosenPn));
        } else {
            // show share now!
            manipulator.shareTrack(changed, addEq, shareText, chosenPn);
        }
    }
}
