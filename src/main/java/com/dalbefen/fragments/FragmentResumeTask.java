package com.dalbefen.fragments;

class FragmentResumeTask implements Runnable {
    final MainSilkFragment fragment;

    FragmentResumeTask(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainSilkFragment controller = fragment;
        // The bar is reset to 0 of loader.total and shown by ResumeShowTask on a later handler
        // pass.
        controller.progressBar.setProgress(0);
        controller.progressBar.setMax(controller.silks.loader.total);
        controller.handler.post(new ResumeShowTask(this));
        // Pausing then resuming restarts the engine before it is marked running.
        controller.silks.engine.pause();
        controller.silks.engine.resume();
        controller.silks.engine.setRunning(true);
        // start right away only when the window has focus, otherwise once it gets it
        if (controller.hostActivity.hasWindowFocus()) {
            controller.silks.start();
        } else {
            controller.menuCallback = new WindowFocusTask(this);
        }
        controller.trackTask = null;
    }
}
