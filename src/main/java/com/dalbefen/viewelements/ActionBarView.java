/*
 * Builds a custom action bar from inflated layouts. The constructor picks one of two bar layouts
 * and finds its left and right containers. Each add method inflates an item view and records it in
 * items, so disableItems and enableItems can switch them all at once; most add methods also take
 * an optional Runnable as the click action. The root starts with a ConsumeTouchListener, which the
 * three listener setters can replace, and callers attach the bar themselves through getRoot.
 */
package com.dalbefen.viewelements;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DimenResourceIds;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;

import java.util.ArrayList;

public class ActionBarView {
    private RelativeLayout root;
    private LayoutInflater inflater;
    private Context context;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    /**
     * Every item created by the add methods, in creation order; a view attached to the bar by
     * other means is not switched by disableItems or enableItems.
     */
    private ArrayList<View> items = new ArrayList<View>();
    /**
     * Points to the image view of the most recent addImageItem call; a later call overwrites it.
     */
    public ImageView icon;
    boolean enabled = false;

    /**
     * The context must be a SilkFreeActivity, because the layout check casts it; any other
     * Activity throws ClassCastException.
     */
    public ActionBarView(Activity context, boolean reverse, boolean forseLandscape) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The wide layout is used while the main fragment is shown (unless reversed) or when forced
        if (!reverse && ((SilkFreeActivity) context).fragmentManager.findFragmentById(Ids.content_frame) == ((SilkFreeActivity) context).mainFragment || forseLandscape) {
            root = (RelativeLayout) inflater.inflate(Layouts.actionbar, null, false);
        }
        else {
            root = (RelativeLayout) inflater.inflate(Layouts.actionbar_port, null, false);
        }
        // ConsumeTouchListener returns true for every event, so touches on the bar background are
        // consumed there and not passed on.
        root.setOnTouchListener(new ConsumeTouchListener(this));
        leftContainer = (LinearLayout) root.findViewById(Ids.leftLayout);
        rightContainer = (LinearLayout) root.findViewById(Ids.rightLayout);
    }

    /**
     * Unlike the other add methods, this one attaches the item to neither container, so the caller
     * must add the returned view. Its params align it to the parent's bottom right with the same
     * margin on all four sides. Its image gets choose_color_bg with no padding, and a null action
     * leaves it without a click listener.
     */
    public RelativeLayout addImageItem(Runnable action) {
        RelativeLayout item = (RelativeLayout) inflater.inflate(Layouts.actionbar_item, root, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast truncates it, e.g. 7.5 becomes 7.
        int margin = (int) context.getResources().getDimension(DimenResourceIds.color_view_margins);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);
        icon = ((ImageView) item.findViewById(Ids.image));
        icon.setPadding(0, 0, 0, 0);
        icon.setImageResource(DrawableResources.choose_color_bg);
        if (action != null) {
            item.setOnClickListener(new ClickRunListener(this, action));
        }
        items.add(item);
        return item;
    }

    /**
     * This and the other two listener setters all replace the root's single touch listener, so the
     * last call wins.
     */
    public void resetTouchListener() {
        root.setOnTouchListener(new SwallowTouchListener(this));
    }

    /**
     * Appends the item to the end of the chosen container. With a null action it is made
     * non-clickable, but a later enableItems sets it clickable again.
     */
    public RelativeLayout addIconItem(int background, Runnable action, boolean leftSide) {
        RelativeLayout item = (RelativeLayout) inflater.inflate(Layouts.actionbar_item, root, false);
        ((ImageView) item.findViewById(Ids.image)).setImageResource(background);
        if (action != null) {
            item.setOnClickListener(new RunOnClickListener(this, action));
        }
        else {
            item.setClickable(false);
        }
        (leftSide ? leftContainer : rightContainer).addView(item);
        items.add(item);
        return item;
    }

    /**
     * Follows the same flow as addIconItem but uses the arrow layout and RunOnClickListenerAlt. A
     * background of 0 skips setImageResource, so the image from the layout stays.
     */
    public RelativeLayout addArrowItem(int background, Runnable action, boolean leftSide) {
        RelativeLayout item = (RelativeLayout) inflater.inflate(Layouts.actionbar_arrow_item, root, false);
        if (background != 0) {
            ((ImageButton) item.findViewById(Ids.image)).setImageResource(background);
        }
        if (action != null) {
            item.setOnClickListener(new RunOnClickListenerAlt(this, action));
        }
        else {
            item.setClickable(false);
        }
        (leftSide ? leftContainer : rightContainer).addView(item);
        items.add(item);
        return item;
    }

    /**
     * Text items get no click listener and are never made non-clickable here, so their
     * clickability comes from the inflated layout until enableItems or disableItems runs.
     */
    public RelativeLayout addTextItem(String title, Runnable action, boolean leftSide) {
        RelativeLayout item = (RelativeLayout) inflater.inflate(Layouts.actionbar_item_with_text, root, false);
        ((TextView) item.findViewById(Ids.text)).setText(title);
        (leftSide ? leftContainer : rightContainer).addView(item);
        items.add(item);
        return item;
    }

    public void disableItems() {
        for (View item : items) {
            item.setClickable(false);
            item.setEnabled(false);
        }
    }

    /**
     * Passing null removes the touch listener.
     */
    public void setTouchListener(View.OnTouchListener listener) {
        root.setOnTouchListener(listener);
    }

    public void enableItems() {
        for (View item : items) {
            item.setClickable(true);
            item.setEnabled(true);
        }
    }

    public void setDefaultTouchListener() {
        root.setOnTouchListener(new ConsumeTouchListener2(this));
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
