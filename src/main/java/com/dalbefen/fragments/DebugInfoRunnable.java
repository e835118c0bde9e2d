/*
 * Builds an on-screen diagnostics overlay for the main fragment, which it reaches through the
 * promo debug task's owner chain. Any overlay left by an earlier run is blanked and detached
 * first. A new LinearLayout holding one red TextView is then created and attached to the window's
 * top layout or, failing that, to the fragment's main layout. The text lists memory use,
 * draw-bitmap size, undo history size, renderer and network figures and the touch count. It
 * creates and changes views, so it has to run on the UI thread.
 */
package com.dalbefen.fragments;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbefen.Ids;

class DebugInfoRunnable implements Runnable {
    final DebugInfoTask owner;

    DebugInfoRunnable(DebugInfoTask owner) {
        this.owner = owner;
    }

    public void run() {
        // Blank and drop the old title so each run starts with a fresh TextView instead of reusing
        // stale text.
        if (owner.owner.listener.fragment.menuTitle != null) {
            owner.owner.listener.fragment.menuTitle.setText("");
            owner.owner.listener.fragment.menuTitle = null;
        }
        // Detach the old overlay from whatever parent holds it, or repeated runs would leave
        // several overlays on screen.
        if (owner.owner.listener.fragment.menuLayout != null) {
            if (owner.owner.listener.fragment.menuLayout.getParent() != null) {
                ((ViewGroup) owner.owner.listener.fragment.menuLayout.getParent())
                        .removeView(owner.owner.listener.fragment.menuLayout);
            }
            owner.owner.listener.fragment.menuLayout = null;
        }
        // Both views use the listener's context, and the title goes in at index 0 as the layout's
        // only child.
        owner.owner.listener.fragment.menuLayout = new LinearLayout(owner.owner.listener.context);
        owner.owner.listener.fragment.menuTitle = new TextView(owner.owner.listener.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are 30 px left and 100 px top, and the same params object is later set on
        // the title too.
        params.setMargins(30, 100, 0, 0);
        owner.owner.listener.fragment.menuLayout.setLayoutParams(params);
        owner.owner.listener.fragment.menuLayout.addView(owner.owner.listener.fragment.menuTitle, 0);
        // The root window's top layout is preferred, with mainLayout as the fallback; if both are
        // missing, the overlay is built but never attached.
        if (owner.owner.listener.fragment.getActivity().getWindow().getDecorView().getRootView().findViewById(Ids
                .main_top_layout) != null) {
            ((RelativeLayout) owner.owner.listener.fragment.getActivity().getWindow().getDecorView()
                    .getRootView().findViewById(Ids.main_top_layout)).addView(owner.owner.listener.fragment.menuLayout);
        } else if (owner.owner.listener.fragment.mainLayout != null) {
            owner.owner.listener.fragment.mainLayout.addView(owner.owner.listener.fragment.menuLayout);
        }
        owner.owner.listener.fragment.menuTitle.setLayoutParams(params);
        owner.owner.listener.fragment.menuTitle.setGravity(Gravity.LEFT);
        owner.owner.listener.fragment.menuTitle.setTextColor(Color.RED);
        // The bitmap size is divided by 1,000,000 and shown with two decimals, so 2,500,000 reads
        // as 2.50M.
        owner.owner.listener.fragment.menuTitle.setText(MainSilkFragment.memoryInfo() + "\n" +
                "silkBitmapDraw=" + String.format("%.2fM",
                owner.owner.listener.fragment.getBitmapSize(owner.owner.listener
                        .fragment.silks.renderer.drawBitmap) / 1000000f) +
                "\nundo count=" + owner.owner.listener.fragment.silks.controller.recordedHistory.records.size() +
                "\nscreen width=" + owner.owner.listener.fragment.silks.getState().getHeight() +
                "\nscreen height=" + owner.owner.listener.fragment.silks.getState().getWidth() +
                "\nfps=" + owner.owner.listener.fragment.silks.renderer.lastFps +
                "\nip=" + owner.owner.listener.fragment.networkManipulator.getBaseUrl() +
                "\ntouches per second=" +
                owner.owner.listener.fragment.silkPainter.previousClickCount +
                "\nexistsPerFrame=" + owner.owner.listener.fragment.silks
                .renderer.layerCount);
    }
}
