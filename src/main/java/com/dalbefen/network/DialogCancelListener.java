/*
 * Handles the VK login dialog's button with no action of its own; AlertDialog closes the dialog
 * after the click, and the dismiss listener then reports the cancel.
 */
package com.dalbefen.network;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SocialNetworkManager manager;

    DialogCancelListener(SocialNetworkManager manager) {
        this.manager = manager;
    }

    public void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
    }
}
