/*
 * On a touch down in the dialog's container, runs the dialog's cancel action and consumes the
 * event. Other events, or a down with no cancel action set, are left unconsumed.
 */
package com.dalbefen.viewelements;

import android.view.MotionEvent;
import android.view.View;

class ContainerTouchListener implements View.OnTouchListener {
    final LoadingDialog dialog;

    ContainerTouchListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // cancelAction is read on every event, so an action set after construction still applies.
        if (event.getAction() == MotionEvent.ACTION_DOWN && dialog.cancelAction != null) {
            dialog.cancelAction.run();
            return true;
        }
        return false;
    }
}
