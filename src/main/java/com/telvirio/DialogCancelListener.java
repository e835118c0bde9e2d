/*
 * Reacts to the loading dialog being cancelled. Once loading has finished it runs the same
 * continue action as a tap. Before that it finishes the host activity.
 */
package com.telvirio;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final ShowDialogRunnable showDialog;

    DialogCancelListener(ShowDialogRunnable showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.showDialog.fragment.finished) {
            if (this.showDialog.fragment.useAltTracks) {
                this.showDialog.fragment.onTapAlt.run();
                return;
            }
            this.showDialog.fragment.onTapDefault.run();
        }
        else {
            this.showDialog.fragment.hostActivity.finish();
        }
    }
}
