/*
 * run shows a confirmation dialog whose yes button calls back into this same object, so the reset
 * in onClick happens only after the user agrees.
 */
package com.dalbefen.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralvano.R;

/**
 * The "clear" menu action: asks first, and on yes empties the canvas and the recorded track.
 */
class ClearRunnable implements Runnable, DialogInterface.OnClickListener {

    final MainSilkFragment fragment;

    ClearRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(fragment.context)
                .setTitle(R.string.clear)
                .setMessage(R.string.lost_changes_notification_message)
                .setPositiveButton(android.R.string.yes, this)
                .setNegativeButton(android.R.string.no, null).create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked because only the yes button has this listener; no is given null and
        // just dismisses the dialog.
        fragment.silks.resetRenderer();
    }
}
