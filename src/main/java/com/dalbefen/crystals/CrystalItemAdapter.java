/*
 * Feeds the crystal grid, drawing each CrystalItem with one of two layouts. Items with a null type
 * get the purchase layout, whose count button starts a purchase. All others get the action layout
 * with count, image and label, and every call inflates a new view.
 */
package com.dalbefen.crystals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.R;
import com.dalbefen.crystals.ConfigCrystalActions.ActionType;

import java.util.ArrayList;

class CrystalItemAdapter extends BaseAdapter {
    Context context;
    final CrystalsFragment fragment;
    /**
     * Replaced by the list given to the constructor; the adapter keeps that list itself, not a
     * copy.
     */
    private ArrayList<CrystalItem> items = new ArrayList();
    private LayoutInflater inflater;
    private final int actionLayoutId = R.layout.crystal_config_item_for_action;
    private final int purchaseLayoutId = R.layout.crystal_config_item_for_purchase;

    public CrystalItem getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    CrystalItemAdapter(CrystalsFragment crystalsFragment, Context context, ArrayList<CrystalItem> arrayList) {
        this.fragment = crystalsFragment;
        this.context = context;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View actionView;
        if (getItemAt(i).type == null) {
            // The price text is taken from fragment.defaultActions at this same position, so
            // purchase rows must sit at the start of the list, in the order the prices were added.
            actionView = this.inflater.inflate(this.purchaseLayoutId, parent, false);
            ((TextView) actionView.findViewById(R.id.label_count)).setText(getItemAt(i).count + "");
            ((TextView) actionView.findViewById(R.id.label_crystals)).setText(this.context.getString(R.string.crystals));
            ((ImageView) actionView.findViewById(R.id.crystal)).setImageResource(getItemAt(i).imageRes);
            ((TextView) actionView.findViewById(R.id.price)).setText(this.fragment.defaultActions.get(i));
            // The listener keeps the position so it can fetch this row's CrystalType payload on
            // click.
            actionView.findViewById(R.id.button_count).setOnClickListener(new CrystalBuyClickListener(this, i));
        } else {
            actionView = this.inflater.inflate(this.actionLayoutId, parent, false);
            // Everyday actions show count times 13, so a count of 2 shows 26; other actions show
            // the count as is.
            if (getItemAt(i).type.equals(ActionType.EVERYDAY_PROGRESSIVE.getKey()) || getItemAt(i).type.equals(ActionType.EVERYDAY_FIXED.getKey())) {
                ((TextView) actionView.findViewById(R.id.count)).setText((getItemAt(i).count * 13) + "");
            } else {
                ((TextView) actionView.findViewById(R.id.count)).setText(getItemAt(i).count + "");
            }
            ((ImageView) actionView.findViewById(R.id.image)).setImageResource(getItemAt(i).imageRes);
            ((TextView) actionView.findViewById(R.id.label)).setText(getItemAt(i).label);
        }
        return actionView;
    }
}
