/*
 * Creates a new ProgressDialog for the given context, stores it as the fragment's loadingDialog so
 * the hide paths can reach it, and shows it.
 */
package com.dalbefen.fragments;

import android.app.ProgressDialog;
import android.content.Context;

class ShowProgressDialogRunnable implements Runnable {
    final MainSilkFragment fragment;
    final Context context;

    ShowProgressDialogRunnable(MainSilkFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public void run() {
        fragment.loadingDialog = new ProgressDialog(context);
        fragment.loadingDialog.show();
    }
}
