/*
 * Runs on a background thread that ScaleListener starts. It polls the renderer's stroke count
 * every 25 ms and, once the count rises above its starting value, requests a renderer reset. Touch
 * is re-enabled when the loop ends.
 */
package com.dalbefen.viewelements;

class ZoomSettleRunnable implements Runnable {
    final ScaleListener scaleListener;

    ZoomSettleRunnable(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    @Override
    public void run() {
        int before = scaleListener.drawView.renderer.getStrokeCount();
        int counter = 0;
        // Wait up to about a second for the interrupted stroke to be committed, then undo it
        while (++counter < 40) {
            try {
                Thread.sleep(25);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (scaleListener.drawView.renderer.getStrokeCount() < before + 1)
                continue;
            scaleListener.drawView.renderer.requestReset();
            // Stops once the count is at most one above the start; a higher count keeps a reset
            // requested on each later pass.
            if (scaleListener.drawView.renderer.getStrokeCount() <= before + 1)
                break;
        }
        // Also reached when no new stroke appears before the time limit; this field is written
        // from this background thread.
        scaleListener.drawView.touchEnabled = true;
    }
}
