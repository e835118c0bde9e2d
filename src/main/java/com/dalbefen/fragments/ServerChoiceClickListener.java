/*
 * Handles Ok in the server chooser. The checked row becomes the network manipulator's base URL and
 * the manipulator is reset; the final row instead opens a text-entry dialog handled by
 * CustomUrlConfirmListener.
 */
package com.dalbefen.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

class ServerChoiceClickListener implements DialogInterface.OnClickListener {
    final PromocodeResultRunnable owner;
    final String[] choices;

    ServerChoiceClickListener(PromocodeResultRunnable owner, String[] servers) {
        this.owner = owner;
        choices = servers;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The row comes from the list view's checked position, not from which, because which
        // identifies the Ok button.
        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        // The last entry asks for a custom server address
        if (position == choices.length - 1) {
            final EditText input = new EditText(owner.listener.context);
            new AlertDialog.Builder(owner.listener.context).setView(input).setPositiveButton("Ok",
                    new CustomUrlConfirmListener(this, input)).show();
        } else {
            owner.listener.fragment.networkManipulator.setBaseUrl(choices[position]);
            owner.listener.fragment.networkManipulator.reset();
        }
    }
}
