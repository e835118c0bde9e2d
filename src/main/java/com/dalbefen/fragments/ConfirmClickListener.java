package com.dalbefen.fragments;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {


    final MainSilkFragment fragment;

    ConfirmClickListener(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // saveThen receives ConfirmRunnable, which resets the document and exits.
        fragment.intentChooser.saveThen(new ConfirmRunnable(this));
    }
}
