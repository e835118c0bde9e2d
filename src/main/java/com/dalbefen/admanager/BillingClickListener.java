/*
 * Handles a tap on the advertising popup. It marks the purchase source on MainSilkFragment, logs
 * an analytics action, starts billing for a result, and then closes the popup.
 */
package com.dalbefen.admanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalbefen.StringResources;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.Analytics;

final class BillingClickListener implements View.OnClickListener {
    final Activity activity;
    final Intent intent;
    final PopupWindow window;

    BillingClickListener(Activity activity, Intent intent, PopupWindow window) {
        this.activity = activity;
        this.intent = intent;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        MainSilkFragment.billingPlacement = MainSilkFragment.PlaceBillingInApp.INVOLVING_WINDOW;
        String action = activity
                .getResources()
                .getString(StringResources.ga_action_purchase_through_involving_window_in_google_is_started);
        Analytics.getInstance().trackAction(action);
        // Request code 1003 lets the result handler tell this launch apart; the like popups use
        // 1002 and 1004.
        activity.startActivityForResult(intent, 1003);
        window.dismiss();
    }
}
