/*
 * Advances the splash fragment to its next background each time it runs, but does nothing once the
 * fragment is closing.
 */
package com.telvirio;

class AutoAdvanceRunnable implements Runnable
{
    final SplashFragment fragment;

    AutoAdvanceRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.closing) {
            this.fragment.nextBackground();
        }
    }
}
