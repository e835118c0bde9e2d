/*
 * Handles taps in the share list: divider rows are ignored and keep the dialog open, while entry
 * rows close the dialog and then run the item's action.
 */
package com.dalbefen.misc;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShowShareDialogTask task;
    final AlertDialog alertDialog;
    ShareItemClickListener(ShowShareDialogTask task, AlertDialog alertDialog) {
        this.task = task;
        this.alertDialog = alertDialog;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DrawerItem drawerItem = (DrawerItem)task.items.get(position);
        if (!drawerItem.divider) {
            // Dismissed first, which also clears the started flag through the dismiss listener.
            alertDialog.dismiss();
            drawerItem.action.run();
        }
    }
}
