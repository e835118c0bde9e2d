/*
 * Success callback for a splash track load: it hides the loading dialog, clears the current layer
 * and calls redo on the scene.
 */
package com.telvirio;

class LoadedRunnable implements Runnable
{
    final SplashFragment fragment;

    LoadedRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.dialog.hide();
        this.fragment.scene.renderer.clearCurrentLayer();
        this.fragment.scene.redo();
    }
}
