/*
 * Click listener that dismisses the PopupWindow passed to its constructor; any dismiss listener
 * set on that popup then runs.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {

    final MainSilkFragment fragment;
    final PopupWindow popup;

    DismissClickListener(MainSilkFragment f, PopupWindow p) {
        fragment = f;
        popup = p;
    }


    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
