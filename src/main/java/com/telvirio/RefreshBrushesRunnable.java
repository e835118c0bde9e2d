/*
 * Rebuilds the brush grid after unlock state changes; effects is refreshed first so the new
 * adapter sees the new state.
 */
package com.telvirio;

class RefreshBrushesRunnable implements Runnable {
    final BrushDrawerFragment fragment;

    RefreshBrushesRunnable(BrushDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.effects.refresh();
        fragment.showTapToContinue();
        fragment.brushAdapter.notifyDataSetChanged();
        fragment.brushGrid.invalidateViews();
    }
}
