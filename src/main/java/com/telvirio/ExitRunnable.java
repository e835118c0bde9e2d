/*
 * Alternate continue action: marks the splash as closing, asks the activity to show its wallpapers
 * fragment after a delay, then stops rendering and drawing.
 */
package com.telvirio;

class ExitRunnable implements Runnable
{
    final SplashFragment fragment;

    ExitRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.closing = true;
        this.fragment.silkActivity.showFragmentDelayed(this.fragment.silkActivity.wallpapersFragment);
        this.fragment.scene.renderer.setRunning(false);
        this.fragment.drawView.stopDrawing();
    }
}
