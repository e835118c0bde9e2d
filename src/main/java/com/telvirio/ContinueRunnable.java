/*
 * Default continue action: marks the splash as closing so auto-advance stops, sets up the
 * activity's drawer and halts the splash renderer.
 */
package com.telvirio;

class ContinueRunnable implements Runnable
{
    final SplashFragment fragment;

    ContinueRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.closing = true;
        this.fragment.silkActivity.setupDrawer(true);
        this.fragment.scene.renderer.setRunning(false);
    }
}
