package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

/**
 * Switches the fragment back to draw mode and releases the loading dialog and overlay.
 */
class ResetToDrawRunnable implements Runnable {

    final MainSilkFragment fragment;

    ResetToDrawRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.silkMode = SilkMode.DRAW;
        fragment.silks.painter.setInteractive(false);
        // silkMode is assigned first because applyMode is given that field.
        fragment.silks.painter.applyMode(fragment.silkMode);
        fragment.silkPainter.setActive(true);
        // Both references are dropped here, so later code must not expect them to be set.
        fragment.loadingDialog = null;
        fragment.silks.painter.overlay = null;
        fragment.silkActivity.getBackgroundManager().applyTransition(true,
                fragment.
                        getActivity()
                        .getResources()
                        .getConfiguration().orientation, 500);
        // The state's ids list must not be empty, since get(0) throws on an empty list.
        fragment.addRecentColor(fragment.silks.getState().ids.get(0));
    }
}
