/*
 * Links a dialog's dismiss event to the stored LoadingDialog by calling its dismissLoader, however
 * the dialog was closed. The DialogInterface passed in is not inspected.
 */
package com.dalbefen.network;

import android.content.DialogInterface;

import com.dalbefen.viewelements.LoadingDialog;

/**
 * Handles loading dialog procedure.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final NetworkManipulator manipulator;
    final LoadingDialog dialog;

    DialogDismissListener(NetworkManipulator ipt, LoadingDialog dlg) {
        manipulator = ipt;
        dialog = dlg;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismissLoader();
    }
}
