/*
 * Asks the UI thread to hide the progress dialog, then clears the renderer's current layer and
 * strokes and calls redo on the activity's controller.
 */
package com.dalbefen;

class HideProgressRunnable implements Runnable {
    final SilkPreviewActivity activity;

    HideProgressRunnable(final SilkPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new HideDialogRunnable(this));
        activity.silkController.renderer.clearCurrentLayer();
        activity.silkController.renderer.clearStrokes();
        activity.silkController.redo();
    }
}
