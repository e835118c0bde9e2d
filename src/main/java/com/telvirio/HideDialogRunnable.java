/*
 * Hides the splash loading dialog; HideOnUiRunnable queues it on the host activity's UI thread.
 */
package com.telvirio;

class HideDialogRunnable implements Runnable
{
    final HideOnUiRunnable hideOnUi;

    HideDialogRunnable(HideOnUiRunnable hideOnUi) {
        this.hideOnUi = hideOnUi;
    }

    @Override
    public void run() {
        this.hideOnUi.fragment.dialog.hide();
    }
}
