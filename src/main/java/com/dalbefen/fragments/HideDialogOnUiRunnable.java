/*
 * UI-thread half of PostHideDialogRunnable that hides the main fragment's loading dialog, which it
 * expects to be non-null.
 */
package com.dalbefen.fragments;

class HideDialogOnUiRunnable implements Runnable {
    final PostHideDialogRunnable owner;

    HideDialogOnUiRunnable(PostHideDialogRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        ((MainSilkFragment) owner.fragment).loadingDialog.hide();
    }
}
