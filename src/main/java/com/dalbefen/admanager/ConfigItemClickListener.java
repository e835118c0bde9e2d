/*
 * Handles a tap on a like popup by starting the prepared like activity for a result, using a
 * request code for each type, then closing the popup.
 */
package com.dalbefen.admanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

final class ConfigItemClickListener implements View.OnClickListener {
    final ConfigItem item;
    final Activity activity;
    final Intent intent;
    final PopupWindow window;

    ConfigItemClickListener(ConfigItem item, Activity activity, Intent intent, PopupWindow window) {
        this.item = item;
        this.activity = activity;
        this.intent = intent;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // 1004 is for VK and 1002 for FB; any other type starts nothing, but the window is still
        // dismissed.
        switch (item.getType()) {
            case LIKE_VK:
                activity.startActivityForResult(intent, 1004);
                break;
            case LIKE_FB:
                activity.startActivityForResult(intent, 1002);
                break;
        }
        window.dismiss();
    }
}
