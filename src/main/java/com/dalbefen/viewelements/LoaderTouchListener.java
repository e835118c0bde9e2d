/*
 * Serves the full-size layout of LoadingDialog: a touch down runs the dialog's cancel action when
 * one is set and consumes the event, and every other touch is left unconsumed.
 */
package com.dalbefen.viewelements;

import android.view.MotionEvent;
import android.view.View;

class LoaderTouchListener implements View.OnTouchListener {
    final LoadingDialog dialog;

    LoaderTouchListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && dialog.cancelAction != null) {
            dialog.cancelAction.run();
            return true;
        }
        return false;
    }
}
