/*
 * Handles Ok in the free-text server dialog by reading the typed text, storing it as the network
 * manipulator's base URL and then resetting the manipulator.
 */
package com.dalbefen.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class CustomUrlConfirmListener implements DialogInterface.OnClickListener {
    final ServerChoiceClickListener parent;
    final EditText input;

    CustomUrlConfirmListener(ServerChoiceClickListener parent, EditText text) {
        this.parent = parent;
        input = text;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The text is used as typed; an empty field still becomes the base URL.
        parent.owner.listener.fragment.networkManipulator.setBaseUrl(input.getText().toString());
        parent.owner.listener.fragment.networkManipulator.reset();
    }
}
