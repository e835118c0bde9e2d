/*
 * Hides the loading dialog that ShowProgressRunnable stored in the owner's first view-element
 * slot.
 */
package com.dalbefen.misc;

class HideProgressRunnable implements Runnable {
    final SharePostRunnable outer;

    HideProgressRunnable(SharePostRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.viewElements[0].hide();
    }
}
