/*
 * Reports a cancelled login whenever the VK login dialog is dismissed; after a finished login this
 * does nothing, because finishAuth has already cleared the callback.
 */
package com.dalbefen.network;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    final SocialNetworkManager manager;

    DialogDismissListener2(SocialNetworkManager manager) {
        this.manager = manager;
    }

    public void onDismiss(final DialogInterface paramDialogInterface) {
        manager.notifyAuthCancelled();
    }
}
