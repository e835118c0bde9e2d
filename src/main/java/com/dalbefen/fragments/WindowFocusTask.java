package com.dalbefen.fragments;

/**
 * Stored as menuCallback when the window lacked focus; starts playback later.
 */
class WindowFocusTask implements Runnable {

    final FragmentResumeTask parent;

    WindowFocusTask(FragmentResumeTask resumeTask) {
        parent = resumeTask;
    }

    @Override
    public void run() {
        parent.fragment.silks.controller.startPlayback();
    }
}
