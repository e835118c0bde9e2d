/*
 * Shows the popup at the bottom of mainLayout with no offset. A BadTokenException, thrown when the
 * window token is no longer valid, is caught and printed so the posted call does not crash.
 */
package com.dalbefen.fragments;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ShowPopupRunnable implements Runnable {

    final MainSilkFragment fragment;
    final PopupWindow popup;

    ShowPopupRunnable(MainSilkFragment h, PopupWindow p) {
        fragment = h;
        popup = p;
    }

    @Override
    public void run() {
        try {
            popup.showAtLocation(fragment.mainLayout, Gravity.BOTTOM, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
