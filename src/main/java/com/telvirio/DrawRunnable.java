/*
 * The engine's handler posts this to draw the next wallpaper frame; drawFrame then schedules the
 * following one.
 */
package com.telvirio;

class DrawRunnable implements Runnable
{
    final SilkEngine engine;

    DrawRunnable(SilkEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.drawFrame();
    }
}
