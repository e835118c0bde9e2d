/*
 * Click listener for the server list's single-choice rows that does nothing; the checked row is
 * read later, when Ok is pressed.
 */
package com.dalbefen.fragments;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final PromocodeResultRunnable owner;

    NoOpDialogClickListener(PromocodeResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
