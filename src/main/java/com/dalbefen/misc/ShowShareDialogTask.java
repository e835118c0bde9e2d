/*
 * Builds and shows the share chooser dialog, wiring a dismiss listener that clears the started
 * flag and a list click listener.
 */
package com.dalbefen.misc;

import android.app.AlertDialog;
import android.widget.ListView;

import java.util.ArrayList;

class ShowShareDialogTask implements Runnable {
    final IntentChooserCustomManipulator manipulator;
    final AlertDialog.Builder builder;
    final ListView listView;
    final ArrayList items;
    ShowShareDialogTask(IntentChooserCustomManipulator manipulator, AlertDialog.Builder builder, ListView listView, ArrayList items) {
        this.manipulator = manipulator;
        this.builder = builder;
        this.listView = listView;
        this.items = items;
    }
    @Override
    public void run() {
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new ShareDialogDismissListener(this));
        // The click listener needs the created dialog to dismiss it, so it is attached after
        // create and before show.
        listView.setOnItemClickListener(new ShareItemClickListener(this, alertDialog));
        alertDialog.show();
    }
}
