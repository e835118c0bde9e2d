package com.dalbefen.misc;

import com.dalbefen.viewelements.StringFlagsCallback;

class ShareWithRunnableCallback implements StringFlagsCallback {
    final IntentChooserCustomManipulator manipulator;
    final Runnable runnable;

    ShareWithRunnableCallback(IntentChooserCustomManipulator intentChooserCustomManipulator, Runnable runnable)
    {
        this.manipulator = intentChooserCustomManipulator;
        this.runnable = runnable;
    }

    @Override
    public void onShare(String shareText, boolean changed, boolean addEq, final String chosenPn)
    {

        // Prepares under the same condition as ShareCallback.
        if (!manipulator.isCustom &&
                (manipulator.tracks.reloadTracks().track == null ||
                        (manipulator.tracks.reloadTracks().isEditable() &&
                                manipulator.tracks.reloadTracks().track.own == InfoAboutTracks.OwnTrack.MY))) {
            // prepare the track first, sharing continues in the callback
            manipulator.pendingTrack = manipulator.tracks.fillDefaultTracks();
            // Sharing and the runnable continue in AfterDownloadCallback after prepare.
            manipulator.prepare(shareText, manipulator.tracks.currentSelection.uniqueId, new AfterDownloadCallback(this, changed, addEq, shareText, chosenPn));
        } else {
            // The track is already available, so sharing happens now and the runnable is not run
            // on this path.
            IntentChooserCustomManipulator.shareTrackNow(manipulator, changed, addEq, shareText, chosenPn);
        }

    }

}
