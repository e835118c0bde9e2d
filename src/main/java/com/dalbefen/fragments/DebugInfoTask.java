package com.dalbefen.fragments;

import android.app.Activity;

/**
 * Background loop of the debug easter egg: once a second it posts DebugInfoRunnable to the UI
 * thread, which redraws the red memory, canvas and network overlay. It ends when the fragment's
 * activity is gone or finishing, or when the thread is interrupted.
 */
class DebugInfoTask implements Runnable {
    final PromocodeResultRunnable owner;

    DebugInfoTask(PromocodeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (true) {
            Activity activity = owner.listener.fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new DebugInfoRunnable(this));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
