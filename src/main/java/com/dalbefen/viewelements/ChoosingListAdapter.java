/*
 * Adapts a list of friends to checkbox rows that can be filtered by name. filteredIndices maps
 * each visible position to an index in items. The checked array is indexed by that real index, so
 * selections survive refiltering. Every position-based method translates through filteredIndices
 * first, except getFriendAt, which takes a real index.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.network.FriendEntry;

import java.util.ArrayList;

class ChoosingListAdapter extends BaseAdapter {
    private ArrayList<FriendEntry> items;
    private Context context;
    protected static final int itemLayoutId = Layouts.choosing_list_item;
    /**
     * Holds one flag per entry of items and is sized only once, in the constructor, so it matches
     * items only while the list keeps its length.
     */
    boolean[] checked;
    ArrayList<Integer> filteredIndices = new ArrayList<Integer>();

    @Override
    public Object getItem(int position) {
        return getFriendAt(filteredIndices.get(position));
    }

    ChoosingListAdapter(Context context, ArrayList<FriendEntry> items) {
        this.context = context;
        this.items = items;
        checked = new boolean[items.size()];
        // A null filter makes every entry visible from the start.
        filter(null);
    }

    public void filter(String text) {
        filteredIndices.clear();
        for (int i = 0; i < items.size(); i++) {
            FriendEntry friend = items.get(i);
            // Case-insensitive substring match, e.g. text "AL" keeps any name containing "al"; an
            // empty string, like null, keeps every entry.
            if (text == null || text.length() == 0 || friend.name.toLowerCase().contains(text.toLowerCase())) {
                filteredIndices.add(i);
            }
        }
    }

    public int getCount() {
        return filteredIndices.size();
    }

    public FriendEntry getFriendAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the real index as the id, so an entry keeps the same id under any filter.
        return filteredIndices.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int realPosition = filteredIndices.get(position);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates a new row on every call and ignores convertView.
        View row = inflater.inflate(itemLayoutId, null);

        row.setOnTouchListener(null);
        
        ((TextView) row.findViewById(Ids.friend_name)).setText(getFriendAt(realPosition).name);
        ((CheckBox) row.findViewById(Ids.check)).setChecked(checked[realPosition]);
        ((RoundCornersImageView) row.findViewById(Ids.image)).setOneTime(false);
        ((RoundCornersImageView) row.findViewById(Ids.image)).setCornerRadius(10);
        
        // AQuery loads the friend's image URL into the image view; the two true flags turn on
        // AQuery's memory and file caches.
        AQuery imageDownloader = new AQuery(row);
        imageDownloader.id(Ids.image).image(getFriendAt(realPosition).imageUrl, true, true);
        
        return row;
    }

    public boolean isChecked(int position) {
        int realPosition = filteredIndices.get(position);
        return checked[realPosition];
    }

    /**
     * Takes a visible position but flips the flag at the real index, e.g. with filteredIndices [2,
     * 5], position 1 flips checked[5].
     */
    public void toggleChecked(int position) {
        int realPosition = filteredIndices.get(position);
        checked[realPosition] = !checked[realPosition];
    }
}
