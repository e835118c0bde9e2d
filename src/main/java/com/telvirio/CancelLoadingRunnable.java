/*
 * Cancels the splash fragment's loading dialog; onLoadingFinished installs it as the dialog's
 * cancel action.
 */
package com.telvirio;

class CancelLoadingRunnable implements Runnable
{
    final SplashFragment fragment;

    CancelLoadingRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.dialog.cancel();
    }
}
