/*
 * Engine controller callback: it shows the next track in the playlist, starts a fade that resumes
 * rendering, and redraws the scene.
 */
package com.telvirio;

class SetupRunnable implements Runnable
{
    final SilkEngine engine;

    SetupRunnable(SilkEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.showCurrentTrack();
        this.engine.scene.renderer.startFade(new ResumeRunnable(this));
        this.engine.updateScene();
    }
}
