/*
 * Reposts the dialog hide onto the host activity's UI thread, because Android dialog calls must
 * run there.
 */
package com.telvirio;

class HideOnUiRunnable implements Runnable
{
    final SplashFragment fragment;

    HideOnUiRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.hostActivity.runOnUiThread((Runnable)new HideDialogRunnable(this));
    }
}
