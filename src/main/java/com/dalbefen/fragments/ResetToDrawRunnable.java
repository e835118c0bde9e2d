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
        fragment.silks.renderer.finishStrokes();
        // silkMode is assigned first because setMode is given that field.
        fragment.silks.renderer.setMode(fragment.silkMode);
        fragment.silkPainter.setActive(true);
        // The dialog reference is dropped and the overlay is no longer hidden.
        fragment.loadingDialog = null;
        fragment.silks.renderer.setHideOverlay(false);
        fragment.silkActivity.getBackgroundManager().applyAsync(true,
                fragment.
                        getActivity()
                        .getResources()
                        .getConfiguration().orientation, 500);
        // The state's colors list must not be empty, since get(0) throws on an empty list.
        fragment.selectColor(fragment.silks.getState().colors.get(0));
    }
}
