/*
 * Posted by FragmentResumeTask after it resets the progress bar; on a later handler pass it shows
 * the bar and hides the loading dialog.
 */
package com.dalbefen.fragments;

import android.view.View;

class ResumeShowTask implements Runnable {

    final FragmentResumeTask parent;

    ResumeShowTask(FragmentResumeTask resumeTask) {
        parent = resumeTask;
    }

    @Override
    public void run() {
        parent.fragment.progressBar.setVisibility(View.VISIBLE);
        parent.fragment.loadingDialog.hide();
    }
}
