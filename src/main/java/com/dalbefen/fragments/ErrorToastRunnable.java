/*
 * Posted to the UI thread by UiPostCallback. It hides the loading dialog, shows a short error
 * toast, returns to draw mode when drawMode is set, and always ends by running onPlayDone. All
 * state is reached through the callback's FileLoadTask.
 */
package com.dalbefen.fragments;

import android.widget.Toast;

import com.dalbefen.SilkMode;
import com.dalbefen.StringResources;

class ErrorToastRunnable implements Runnable {

    final UiPostCallback parent;

    ErrorToastRunnable(UiPostCallback ui) {
        parent = ui;
    }

    @Override
    public void run() {
        parent.task.fragment.loadingDialog.hide();
        Toast.makeText(parent.task.fragment.context, StringResources.error_message, Toast.LENGTH_SHORT)
                .show();
        if (parent.task.fragment.drawMode) {
            parent.task.fragment.switchToDraw(SilkMode.DRAW, true, false);
        }
        parent.task.fragment.onPlayDone.run();
    }

}
