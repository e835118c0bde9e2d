/*
 * Handles a VK share choice. Outside standalone mode, when there is no current track or the
 * current track is available and owned as MY, it saves the artwork to manipulator.uploadItem and
 * calls sendTrack with an AfterDownloadCallback that carries this object's runnable. Otherwise
 * shareOnVk runs at once and the runnable is not run.
 */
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
    public void onStringFlagsChosen(String shareText, boolean changed, boolean addEq, final String chosenPn)
    {

        if (!manipulator.standalone &&
                (manipulator.canvasController.getCurrentTracks().aboutOneTrack == null ||
                        (manipulator.canvasController.getCurrentTracks().isAvailable() &&
                                manipulator.canvasController.getCurrentTracks().aboutOneTrack.own == InfoAboutTracks.OwnTrack.MY))) {
            // prepare the track first, sharing continues in the callback
            manipulator.uploadItem = manipulator.canvasController.saveArtwork();
            manipulator.sendTrack(shareText, manipulator.canvasController.getCurrentTracks().useTrackName, new AfterDownloadCallback(this, changed, addEq, shareText, chosenPn));
        } else {
            manipulator.shareOnVk(changed, addEq, shareText, chosenPn);
        }

    }

}
