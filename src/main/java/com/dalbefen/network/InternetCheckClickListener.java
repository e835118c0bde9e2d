/*
 * On click, reloads the categories when a network connection exists, otherwise shows a short
 * no-internet toast.
 */
package com.dalbefen.network;

import android.view.View;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.misc.MiscUtils;

class InternetCheckClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;

    InternetCheckClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The connection is checked at click time, so each press is a fresh retry.
        if (MiscUtils.isOnline(adapter.fragment.context)) {
            adapter.fragment.reloadCategories(true);
        } else {
            Toast.makeText(adapter.fragment.context, adapter.fragment.context.getString(StringResources.internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
