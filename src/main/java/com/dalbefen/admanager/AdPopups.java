/*
 * Builds the two full-screen popups that the ad code shows at the bottom of the screen. Each
 * method inflates a layout, fills its image and text, sets a click listener on the whole view and
 * another on the dismiss button, then posts a runnable to the parent view. Posting means the
 * window appears after the current call returns, not during it. A tap on the like popup opens the
 * VK or FB like activity; a tap on the advertising popup opens billing for the chosen set.
 */
package com.dalbefen.admanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvirio.billing.BillingActivity;
import com.telvirio.fb_vk_like_checker.FbActivity;
import com.telvirio.fb_vk_like_checker.VkActivity;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;

import java.util.ArrayList;

public class AdPopups {

    public static void showLikePopup (Activity activity, View parent, ConfigItem item) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the window size comes from the PopupWindow constructor below.
        View popupView = layoutInflater.inflate(Layouts.ad_popup, null);

        ImageView imageView = (ImageView) popupView.findViewById(Ids.ad_image);
        TextView textView = (TextView) popupView.findViewById(Ids.ad_text);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        imageView.setImageResource(item.getImageResource());
        textView.setText(item.getText());

        // Stays null for any type other than the two like types; ConfigItemClickListener then
        // starts nothing and only dismisses.
        Intent moveToActivity = null;
        switch (item.getType()) {
            case LIKE_VK:
                moveToActivity = new Intent(activity, VkActivity.class);
                break;
            case LIKE_FB:
                moveToActivity = new Intent(activity, FbActivity.class);
                break;
        }
        popupView.setOnClickListener(new ConfigItemClickListener(item, activity, moveToActivity, popupWindow));
        ImageButton dismiss = (ImageButton) popupView.findViewById(Ids.dismiss);
        dismiss.setOnClickListener(new PopupDismissListener(popupWindow));
        // The window is shown later, when the parent's message queue runs this runnable.
        parent.post(new PopupShowRunnable(popupWindow, parent));
    }

    /**
     * text is the title shown to the user and effectName is the billing item name. imagesId needs
     * one entry, or two when effectPrice is not null.
     */
    public static void showAdvertisingPopup(final Activity activity, View parent, Context context, String text, ArrayList<Integer> imagesId, final String effectName, String effectPrice) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(Layouts.advertising_popup, null);

        ImageView set = (ImageView) popupView.findViewById(Ids.ad_imageAdvertising);
        TextView textForSet = (TextView) popupView.findViewById(Ids.ad_textAdvertising);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        set.setImageResource(imagesId.get(0));
        textForSet.setText(text);
        // The price label and price text are filled in only when a price is known; otherwise the
        // label keeps its visibility from the layout.
        if (effectPrice != null) {
            ((ImageView) popupView.findViewById(Ids.label_for_set)).setImageResource(imagesId.get(1));
            popupView.findViewById(Ids.label_for_set).setVisibility(View.VISIBLE);
            ((TextView) popupView.findViewById(Ids.price_of_set)).setText(effectPrice);
        }
        final Intent moveToBillingActivity = new Intent(activity, BillingActivity.class);
        // The set's item name goes to billing as the "item_name" extra.
        moveToBillingActivity.putExtra("item_name", effectName);
        popupView.setOnClickListener(new BillingClickListener(activity, moveToBillingActivity, popupWindow));
        ImageButton dismiss = (ImageButton) popupView.findViewById(Ids.dismiss);
        dismiss.setOnClickListener(new AdvertisingDismissListener(popupWindow));
        parent.post(new AdvertisingShowRunnable(popupWindow, parent));
    }

}
