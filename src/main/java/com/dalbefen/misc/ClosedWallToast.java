/*
 * Shows a short toast on the manipulator's activity when the friends list held someone whose wall
 * is closed. It is always posted, so with a false flag it does nothing.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.dalbefen.StringResources;

class ClosedWallToast implements Runnable {
    final boolean wallClosed;
    final SharePostRunnable outer;

    ClosedWallToast(SharePostRunnable outer, boolean wallClosed) {
        this.outer = outer;
        this.wallClosed = wallClosed;
    }

    @Override
    public void run() {
        if (wallClosed) {
            Toast.makeText(outer.owner.manipulator.activity, outer.owner.manipulator.activity.getString(StringResources.closed_wall_for_publication),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
