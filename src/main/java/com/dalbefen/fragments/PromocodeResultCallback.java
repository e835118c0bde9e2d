/*
 * Receives a promo-code result and reposts it through the main fragment's handler as a
 * PromocodeResultRunnable, so the handling, with its dialogs and toasts, runs on that handler's
 * thread.
 */
package com.dalbefen.fragments;

import android.content.Context;

import com.telvirio.promocodes.PromocodeListener;
import com.telvirio.promocodes.PromocodeManager;

class PromocodeResultCallback implements PromocodeListener {
    final MainSilkFragment fragment;
    final Context context;

    PromocodeResultCallback(MainSilkFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(PromocodeManager.ErrorType error, String reward) {
        fragment.handler.post(new PromocodeResultRunnable(this, error, reward));
    }
}
