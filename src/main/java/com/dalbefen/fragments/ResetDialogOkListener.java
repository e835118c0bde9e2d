package com.dalbefen.fragments;

import android.content.DialogInterface;

class ResetDialogOkListener implements DialogInterface.OnClickListener {
    final MainSilkFragment mMainSilkFragment;

    ResetDialogOkListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        MainSilkFragment mainSilkFragment = mMainSilkFragment;
        // Orientation is toggled before the drawing is reset; the dialog and button
        // index are ignored.
        mainSilkFragment.toggleOrientation();
        mainSilkFragment.silks.resetRenderer();
    }
}
