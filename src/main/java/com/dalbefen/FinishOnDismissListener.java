/*
 * Dismiss listener that finishes the held preview activity, so dismissing the dialog it is
 * attached to also closes that activity.
 */
package com.dalbefen;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final SilkPreviewActivity activity;

    FinishOnDismissListener(SilkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
