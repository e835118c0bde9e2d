package com.dalbefen.fragments;

class FragmentResumeTask implements Runnable {
    final MainSilkFragment fragment;

    FragmentResumeTask(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainSilkFragment controller = fragment;
        // The bar is reset to 0 of the track's point count and shown by ResumeShowTask on a later
        // handler pass.
        controller.progressBar.setProgress(0);
        controller.progressBar.setMax(controller.silks.controller.pointCount);
        controller.handler.post(new ResumeShowTask(this));
        // Stopping then starting restarts the draw loop before the renderer is marked running.
        controller.drawView.stopDrawing();
        controller.drawView.startDrawing();
        controller.silks.renderer.setRunning(true);
        // start right away only when the window has focus, otherwise once it gets it
        if (controller.hostActivity.hasWindowFocus()) {
            controller.silks.controller.startPlayback();
        } else {
            controller.menuCallback = new WindowFocusTask(this);
        }
        controller.trackTask = null;
    }
}
