package com.dalbefen.fragments;

import com.dalbefen.SilkMode;

class ModeRestoreRunnable implements Runnable {

    final MainSilkFragment fragment;
    final boolean reload;

    ModeRestoreRunnable(MainSilkFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void run() {
        // The mode is read before setColorButtonEnabled, so the branches below follow the mode as it was
        // on entry.
        SilkMode lastMode = fragment.silkMode;
        // The action bar is rebuilt, its items in reverse order when orientation is 0.
        fragment.setColorButtonEnabled(fragment.orientation == 0, true);
        if (reload) {
            fragment.updateMoreBrushesIcon();
        }
        if (lastMode == SilkMode.PLAY) fragment.refreshPlayedTrackMenu();
        if (lastMode == SilkMode.DRAW) fragment.categoryDrawer.unlock();

        fragment.refreshClearUndo();
    }

}
