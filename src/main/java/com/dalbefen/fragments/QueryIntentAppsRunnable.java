/*
 * Action for the More entry. It removes that entry from the shared item list and adds one entry
 * per activity that handles an image GET_CONTENT intent, skipping those labelled Drive or Диск. It
 * then redraws the list.
 */
package com.dalbefen.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.dalbefen.misc.DrawerItem;

import java.util.ArrayList;
import java.util.List;

class QueryIntentAppsRunnable implements Runnable {
    final IntentChooserFragment chooser;
    final ArrayList items;
    final PackageManager packageManager;

    QueryIntentAppsRunnable(IntentChooserFragment intentChooserFragment,
                            ArrayList<DrawerItem> drawerItemArrayList, PackageManager pm) {
        this.chooser = intentChooserFragment;
        items = drawerItemArrayList;
        packageManager = pm;
    }

    @Override
    public void run() {
        // Index 3 holds the More entry only because of the order in which buildItems adds items.
        items.remove(3);
        Intent workIntent = new Intent();
        workIntent.setAction(Intent.ACTION_GET_CONTENT);
        workIntent.setType("image/*");
        List<ResolveInfo> list = packageManager.queryIntentActivities(workIntent, 0);
        for (ResolveInfo resolveInfo : list) {
            // Labels are compared exactly, so only entries titled exactly Drive or Диск are left
            // out.
            if (!(resolveInfo.loadLabel(packageManager).equals("Drive") ||
                    resolveInfo.loadLabel(packageManager).equals("Диск")))
            {
                CharSequence label = resolveInfo.loadLabel(packageManager);
                Drawable icon = resolveInfo.loadIcon(packageManager);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // The host activity receives the picked image under request code 6.
                items.add(chooser.createChooserItem(label.toString(), icon, activityInfo, chooser.hostActivity, 6));
            }
        }
        chooser.populateList(items);
    }
}
