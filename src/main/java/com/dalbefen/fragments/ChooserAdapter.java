/*
 * List adapter for the background chooser. It draws each item either as a coloured section header
 * or as an entry with a 32dp icon and a divider, plus a shadow on the entry right under a header.
 * Rows come from the separately passed items list, which IntentChooserFragment sets to the same
 * list it gives the superclass.
 */
package com.dalbefen.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbefen.ColorResources;
import com.dalbefen.Ids;
import com.dalbefen.misc.DrawerItem;

import java.util.ArrayList;
import java.util.List;

class ChooserAdapter extends ArrayAdapter<DrawerItem> {
    final ArrayList items;
    final int layoutResId;
    LayoutInflater inflater;
    final IntentChooserFragment chooser;

    ChooserAdapter(IntentChooserFragment intentChooserFragment, Context context,
                          int textViewResourceId,
                          List<DrawerItem> objects, ArrayList items, int layoutResId) {
        super(context, textViewResourceId, objects);
        this.chooser = intentChooserFragment;
        inflater = LayoutInflater.from(chooser.context);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item= (DrawerItem) items.get(position);
        // convertView is not reused and each call inflates a fresh row, so visibility settings
        // from earlier rows cannot carry over into this one.
        View v = inflater.inflate(layoutResId, null);
        TextView title = (TextView) v.findViewById(Ids.text);
        try {
            if (item.divider) {
                v.setBackgroundColor(chooser.context.getResources().getColor(ColorResources.title_dialog));
                title.setText(item.sectionTitle);
            } else {
                // The shadow shows only on the first entry after a header; the position check
                // stops the lookup from going below index 0.
                if (position > 0 && ((DrawerItem)items.get(position-1)).divider) {
                    v.findViewById(Ids.intent_dialog_shadow).setVisibility(View.VISIBLE);
                }
                v.setBackgroundColor(chooser.context.getResources().getColor(ColorResources.field_dialog));
                v.findViewById(Ids.intent_dialog_divider).setVisibility(View.VISIBLE);
                title.setText(item.title);

                // Converts dp to pixels with rounding: at density 2.0, 32 * 2 + 0.5 = 64.5, which
                // truncates to 64 pixels.
                int pixels =
                        (int) (32 * chooser.context.getResources().getDisplayMetrics().density + 0.5f);
                if (item.icon != null) {
                    item.icon.setBounds(0, 0, pixels, pixels);
                }
                // setCompoundDrawables uses the bounds set just above; a null icon leaves the text
                // without a left drawable.
                title.setCompoundDrawables(item.icon, null, null, null);
                int sidePixels =
                        (int) (5 * chooser.context.getResources().getDisplayMetrics().density + 0.5f);
                title.setCompoundDrawablePadding(sidePixels);
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        } catch (NullPointerException sizeException) {
            sizeException.printStackTrace();
        }
        return v;
    }
}
