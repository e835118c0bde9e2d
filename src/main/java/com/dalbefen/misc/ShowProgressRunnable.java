/*
 * Creates a cancelable LoadingDialog on the manipulator's activity and stores it in the owner's
 * first view-element slot, where HideProgressRunnable later finds it.
 */
package com.dalbefen.misc;

import com.dalbefen.viewelements.LoadingDialog;

class ShowProgressRunnable implements Runnable {
    final SharePostRunnable outer;

    ShowProgressRunnable(SharePostRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.viewElements[0] = new LoadingDialog(outer.owner.manipulator.activity);
        outer.owner.viewElements[0].show();
        outer.owner.viewElements[0].setCancelable(true);
    }
}
