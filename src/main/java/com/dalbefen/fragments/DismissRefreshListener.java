/*
 * Dialog dismiss listener that calls exitPlayMode on the fragment every time the dialog is
 * dismissed.
 */
package com.dalbefen.fragments;

import android.content.DialogInterface;

class DismissRefreshListener implements DialogInterface.OnDismissListener {

    final MainSilkFragment mFragment;

    DismissRefreshListener(MainSilkFragment paramMainSilkFragment) {
        mFragment =  paramMainSilkFragment;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        mFragment.exitPlayMode();
    }

}
