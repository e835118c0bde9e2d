/*
 * Handles a cancelled dialog: if the splash was tapped, loading may still finish through
 * maybeFinishLoading; otherwise the host activity is closed.
 */
package com.dalbefen.fragments;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final MainSilkFragment fragment;
    CancelListener(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.splashTapped) {
            fragment.maybeFinishLoading();
        } else {
            fragment.hostActivity.finish();
        }
    }
}
