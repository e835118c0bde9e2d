/*
 * Handles taps anywhere on the splash layout. Taps are ignored until loading has finished; after
 * that they run the alternate or the default continue action, chosen by useAltTracks.
 */
package com.telvirio;

import android.view.View;

class ContinueClickListener implements View.OnClickListener
{
    final SplashFragment fragment;

    ContinueClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.finished) {
            if (this.fragment.useAltTracks) {
                this.fragment.onTapAlt.run();
                return;
            }
            this.fragment.onTapDefault.run();
        }
    }
}
