/*
 * Canvas controller for the splash; it starts paused at scale 1 and keeps a link back to its
 * fragment.
 */
package com.telvirio;

import com.dalbefen.silkelements.SilkCanvasController;

class SplashScene extends SilkCanvasController
{
    final SplashFragment fragment;

    SplashScene(SplashFragment splashFragment) {
        this.fragment = splashFragment;
        this.paused = true;
        this.scale = 1.0f;
    }
}
