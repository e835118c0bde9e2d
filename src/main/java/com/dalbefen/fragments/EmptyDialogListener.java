/*
 * Dialog button listener whose click does nothing; the fragment reference it stores is never read.
 */
package com.dalbefen.fragments;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final MainSilkFragment mMainSilkFragment;

    EmptyDialogListener(MainSilkFragment mainSilkFragment) {
        mMainSilkFragment = mainSilkFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
    }
}
