/*
 * Shows the splash loading dialog and creates it on first use.
 */
package com.telvirio;

import android.content.DialogInterface;

import com.dalbefen.viewelements.LoadingDialog;

class ShowDialogRunnable implements Runnable
{
    final SplashFragment fragment;

    ShowDialogRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The dialog is built once and reused for every later background load, so only this first
        // pass attaches the cancel listener.
        if (this.fragment.dialog == null) {
            this.fragment.dialog = new LoadingDialog(this.fragment.hostActivity);
            this.fragment.dialog.setCancelable(true);
            // Back cancels the dialog but a touch outside does not; onLoadingFinished later
            // reverses both settings.
            this.fragment.dialog.setCanceledOnTouchOutside(false);
            this.fragment.dialog.setOnCancelListener((DialogInterface.OnCancelListener)new DialogCancelListener(this));
        }
        this.fragment.dialog.show();
    }
}
