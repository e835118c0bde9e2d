/*
 * Static helpers that build and show popup windows: one built from a friend list, a text-entry
 * popup, a share popup, a color picker and a rating prompt. The text and share popups reuse one
 * layout from createSavePopup and differ in which rows they hide and which listeners they attach.
 * Every window is focusable and has a background drawable. Showing is posted to the parent view's
 * queue, so when called on the UI thread the content is configured before the window appears.
 */
package com.dalbefen.viewelements;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.network.FriendEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ChoosingPopupWindowFactory {

    /**
     * Selects the label texts of the share popup; for GP it also hides both wall rows.
     */
    public enum ShareType {
        FB,
        VK,
        GP
    }

    static ChoosingListAdapter popupHelper;
    static GridView gridView;

    /**
     * context must be an Activity, since it is cast to run PopupWindowBuilder on the UI thread;
     * the call returns before the popup is built.
     */
    public static void showPopupOnUiThread(Context context,
                                           View parent, ArrayList<FriendEntry> friends, IdListCallback callback) {
        ((Activity) context).runOnUiThread(new PopupWindowBuilder(context, friends, callback, parent));
    }

    /**
     * Inflates the shared save-and-post layout at its natural size and wires the cancel button to
     * PopupDismissListener with cancelCallback. The window is returned before it is shown, because
     * showing is posted to parent, so callers can still fill in its content.
     */
    private static PopupWindow createSavePopup(Context context, View parent, Runnable cancelCallback) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(Layouts.save_and_post_popup, null);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View cancelButton = popupView.findViewById(Ids.cancel);
        cancelButton.setOnClickListener(new PopupDismissListener(cancelCallback, popupWindow));
        parent.post(new PopupShowTopRunnable(popupWindow, parent, context));
        return popupWindow;
    }

    public static void showTextPopup(Context ctx,
                                     View parent, StringCallback okCallback, Runnable cancelCallback) {
        PopupWindow popupWindow = createSavePopup(ctx, parent, cancelCallback);
        View content = popupWindow.getContentView();
        // Hides both wall-post rows and the message row, leaving the edit_text field with its OK
        // and cancel buttons.
        content.findViewById(Ids.wall_on_friend_layout).setVisibility(View.GONE);
        content.findViewById(Ids.wall_on_me_layout).setVisibility(View.GONE);
        content.findViewById(Ids.message_layout).setVisibility(View.GONE); //message
        View input = content.findViewById(Ids.edit_text);
        // The key listener on the input and the OK click listener both receive the content view,
        // okCallback and the window.
        input.setOnKeyListener(new TrackNameKeyListener(content, ctx, okCallback, popupWindow));
        content.findViewById(Ids.ok).setOnClickListener(new TrackNameClickListener(content, ctx, okCallback, popupWindow));
    }

    public static void showSharePopup(ShareType type,
                                      String title,
                                      Context ctx,
                                      View parent,
                                      StringFlagsCallback okCallback,
                                      Runnable cancelCallback) {
        PopupWindow popupWindow = createSavePopup(ctx, parent, cancelCallback);
        View content = popupWindow.getContentView();
        CheckBox wallOnMe = (CheckBox) content.findViewById(Ids.wall_on_me);
        CheckBox wallOnFriend = (CheckBox) content.findViewById(Ids.wall_on_friend);
        final LinearLayout wallOnMeLayout = (LinearLayout) content.findViewById(Ids.wall_on_me_layout);
        final LinearLayout wallOnFriendLayout = (LinearLayout) content.findViewById(Ids.wall_on_friend_layout);
        TextView tvWallOnMe = (TextView) content.findViewById(Ids.share_on_wall);
        TextView tvWallOnFriend = (TextView) content.findViewById(Ids.share_to_friends);
        EditText textMessage = (EditText) content.findViewById(Ids.edit_text);
        // textMessage is handed to the listeners below, so with a title it carries that text while
        // hidden from the user; with a null title the field stays visible.
        if (title != null) {
            textMessage.setText(title);
            textMessage.setVisibility(View.GONE);
        }
        // GP hides both wall rows, so its label lands on a hidden TextView; VK and FB only relabel
        // the two rows.
        switch (type) {
            case GP: {
                wallOnMeLayout.setVisibility(View.GONE);
                wallOnFriendLayout.setVisibility(View.GONE);
                tvWallOnMe.setText(StringResources.share_interactive_post_google_plus);
                break;
            }
            case VK: {
                tvWallOnMe.setText(StringResources.share_on_wall_vk);
                tvWallOnFriend.setText(StringResources.share_to_friends_vk);
                break;
            }
            case FB: {
                tvWallOnMe.setText(StringResources.share_on_wall_fb);
                tvWallOnFriend.setText(StringResources.share_to_friends_fb);
                break;
            }
        }
        // Starting state: the own-wall box is checked and the friends'-wall box is unchecked.
        wallOnMe.setChecked(true);
        wallOnFriend.setChecked(false);
        // Each row's click listener gets that row's check box first and the other box second, plus
        // the content view.
        wallOnFriendLayout.setOnClickListener(new ToggleOkEnabledListener(wallOnFriend, wallOnMe, content));
        wallOnMeLayout.setOnClickListener(new ToggleOkEnabledListenerAlt(wallOnMe, wallOnFriend, content));
        // Key events come from edit_text_for_wall, a different field from edit_text, while both
        // submit listeners receive edit_text as textMessage.
        View input = content.findViewById(Ids.edit_text_for_wall);
        input.setOnKeyListener(new WallPostKeyListener(content, textMessage, ctx, okCallback, popupWindow));
        content.findViewById(Ids.ok).setOnClickListener(new WallPostClickListener(content, textMessage, ctx, okCallback, popupWindow));
    }

    /**
     * colors must hold at least six entries. colors[0] seeds the picker's color and both center
     * colors, and colors[0] to colors[5] fill the six swatches; fewer entries throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void showColorPicker(Context ctx,
                                       View parent,
                                       int[] colors,
                                       IntCallback colorOkBack,
                                       Runnable colorCancelBack) {
        LayoutInflater inflater = (LayoutInflater)
                ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(Layouts.color_picker_popup, null);
        // Fills the parent in both directions, unlike the wrap-content save popup.
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        ColorPicker picker = (ColorPicker) popupView.findViewById(Ids.picker);
        picker.setColor(colors[0]);
        picker.setNewCenterColor(colors[0]);
        picker.setOldCenterColor(colors[0]);
        ImageView[] views = new ImageView[6];
        ArrayList<ImageView> list = new ArrayList<ImageView>(6);
        list.add((ImageView) popupView.findViewById(Ids.stack_1));
        list.add((ImageView) popupView.findViewById(Ids.stack_2));
        list.add((ImageView) popupView.findViewById(Ids.stack_3));
        list.add((ImageView) popupView.findViewById(Ids.stack_4));
        list.add((ImageView) popupView.findViewById(Ids.stack_5));
        list.add((ImageView) popupView.findViewById(Ids.stack_6));

        for (int i = 0; i < list.size(); i++) {
            views[i] = list.get(i);
            views[i].setBackgroundColor(colors[i]);
        }
        // Maps each swatch view to its color, and each swatch's ColorPickerSyncListener gets the
        // picker, this map and the swatch itself. Iterating the key set in hash order is harmless
        // because every view gets its own listener.
        HashMap<View, Integer> colorMap = new HashMap<View, Integer>();
        for (int i = 0; i < views.length; i++) {
            colorMap.put(views[i], colors[i]);
        }
        Set<View> infoButtons = colorMap.keySet();
        for (View view : infoButtons) {
            view.setOnClickListener(new ColorPickerSyncListener(picker, colorMap, view));
        }

        View okButton = popupView.findViewById(Ids.ok);
        // The OK listener gets colorOkBack, the picker and the window; cancel runs colorCancelBack
        // through DismissAfterRunListener.
        okButton.setOnClickListener(new ColorPickConfirmListener(colorOkBack, picker, popupWindow));
        View cancelButton = popupView.findViewById(Ids.cancel);
        cancelButton.setOnClickListener(new DismissAfterRunListener(colorCancelBack, popupWindow));
        // Shown through PopupBottomShower, while the share and text popups use
        // PopupShowTopRunnable.
        parent.post(new PopupBottomShower(popupWindow, parent));
    }

    /**
     * Full-screen prompt. Clicks on the popup's root view go to RateAppClickListener with
     * okCallback, and the cancel button runs cancelCallback through its own listener.
     */
    public static void showRatingPopup(Context ctx, View parent, Runnable okCallback, Runnable cancelCallback) {
        LayoutInflater inflater = (LayoutInflater)
                ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(Layouts.rating_popup, null);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.setOnClickListener(new RateAppClickListener(ctx, okCallback, popupWindow));
        View cancelButton = popupView.findViewById(Ids.cancel);
        cancelButton.setOnClickListener(new DismissAfterRunListenerAlt(cancelCallback, popupWindow));
        parent.post(new PopupShowRunnable(popupWindow, parent));
    }
}
