/*
 * Runs the action of the tapped drawer item in an IntentChooserFragment. The item is looked up by
 * click position in the list given at construction, and divider entries do nothing.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.dalbefen.misc.DrawerItem;

import java.util.ArrayList;

class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final ArrayList items;
    final IntentChooserFragment owner;

    TrackItemClickListener(final IntentChooserFragment fragment, final ArrayList drawerItems) {
        owner = fragment;
        items = drawerItems;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each entry of the untyped list must be a DrawerItem for this cast to hold.
        final DrawerItem item = (DrawerItem) items.get(i);
        if (!item.divider) {
            item.action.run();
        }
    }
}
