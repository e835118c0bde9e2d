/*
 * Receives the text and flags picked for a Facebook share and decides whether the track must be
 * uploaded first. On the upload path the saved artwork goes to manipulator.uploadItem, and
 * sendTrack gets a DownloadCallback that shares once the upload reports back; otherwise
 * shareOnFacebook runs at once.
 */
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
    public void onStringFlagsChosen(String shareText, boolean changed, boolean addEq, String chosenPn) {
        // An upload is needed only outside standalone mode, and only when there is no current
        // track or the current track is owned as MY and available; any other owner goes straight
        // to sharing.
        if (!manipulator.standalone &&
                (manipulator.canvasController.getCurrentTracks().aboutOneTrack == null || (manipulator.canvasController.getCurrentTracks().aboutOneTrack.own == InfoAboutTracks.OwnTrack.MY &&
                        manipulator.canvasController.getCurrentTracks().isAvailable())))
        {
            // prepare the track first, sharing continues in the callback
            manipulator.uploadItem = manipulator.canvasController.saveArtwork();
            manipulator.sendTrack(shareText, manipulator.canvasController.getCurrentTracks().useTrackName, new DownloadCallback(this, changed, addEq, shareText, chosenPn));
        } else {
            // show share now!
            manipulator.shareOnFacebook(changed, addEq, shareText, chosenPn);
        }
    }
}
