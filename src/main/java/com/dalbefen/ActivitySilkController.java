/*
 * Canvas controller holding its owning activity, constructed with the inherited paused flag
 * already set.
 */
package com.dalbefen;

import com.dalbefen.silkelements.SilkCanvasController;

class ActivitySilkController extends SilkCanvasController {
    final BaseSilkActivity activity;

    ActivitySilkController(final BaseSilkActivity activity) {
        this.activity = activity;
        paused = true;
    }

}
