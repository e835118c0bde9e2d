/*
 * Renders the share chooser rows from a list of DrawerItem entries, drawing divider rows as
 * section titles and the rest as entries with an icon, a separator and, right after a divider, a
 * shadow.
 */
package com.dalbefen.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbefen.ColorResources;
import com.dalbefen.Ids;

import java.util.ArrayList;
import java.util.List;

class ShareItemAdapter extends ArrayAdapter<DrawerItem> {
    final IntentChooserCustomManipulator manipulator;

    final int layoutResId;
    /**
     * getView reads rows from this list, not from the objects given to the superclass, so the two
     * must stay aligned by position.
     */
    final ArrayList items;
    LayoutInflater inflater;

    ShareItemAdapter(IntentChooserCustomManipulator manipulator, Context context, int textViewResourceId, List objects, int layoutResId, ArrayList list) {
        super(context, textViewResourceId, objects);
        this.manipulator = manipulator;
        this.layoutResId = layoutResId;
        items = list;
        inflater = LayoutInflater.from(manipulator.activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call; convertView is not reused.
        View v = inflater.inflate(layoutResId, null);
        DrawerItem di = (DrawerItem) items.get(position);
        TextView tv = (TextView) v.findViewById(Ids.text);
        try {
            if (di.divider) {
                v.setBackgroundColor(manipulator.activity.getResources().getColor(ColorResources.title_dialog));
                tv.setText(di.sectionTitle);
            } else {
                // The shadow shows only on the first entry after a section title; position 0 has
                // no predecessor to check.
                if (position > 0 && ((DrawerItem)items.get(position - 1)).divider) {
                    v.findViewById(Ids.intent_dialog_shadow).setVisibility(View.VISIBLE);
                }
                v.setBackgroundColor(manipulator.activity.getResources().getColor(ColorResources.field_dialog));
                v.findViewById(Ids.intent_dialog_divider).setVisibility(View.VISIBLE);
                tv.setText(di.title);
                int marginKoef = 32;
                // 32 dp in pixels, rounded: at density 2.0, 32 × 2 + 0.5 = 64.5, truncated to 64.
                int padding = (int) (marginKoef * manipulator.activity.getResources().getDisplayMetrics().density + 0.5f);
                if (di.icon != null) di.icon.setBounds(0, 0, padding, padding);
                tv.setCompoundDrawables(di.icon, null, null, null);
                // 5 dp icon gap: at density 1.5, 7.5 + 0.5 gives 8 pixels.
                tv.setCompoundDrawablePadding((int)(5 * manipulator.activity.getResources().getDisplayMetrics().density + 0.5f));
            }
        } catch (NumberFormatException e) {
            // After a caught exception the partly filled row is still returned.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();		}
        return v;
    }
}
