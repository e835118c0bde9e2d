/*
 * Restarts the engine's renderer; SetupRunnable hands it to startFade as that call's callback.
 */
package com.telvirio;

class ResumeRunnable implements Runnable
{
    final SetupRunnable setup;

    ResumeRunnable(SetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public void run() {
        this.setup.engine.scene.renderer.setRunning(true);
    }
}
