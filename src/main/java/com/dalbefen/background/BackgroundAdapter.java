/*
 * Supplies the cells of the background grid, one per name in the list it is given, each with a
 * title, a preview bitmap and a badge. Preview bitmaps are decoded from resource ids held by the
 * fragment's BackgroundManager and kept in a cache keyed by name. The constructor fills that cache
 * for the first twelve names, and getView fills it for any other name through ImageLoadTask. The
 * list is held by reference, so position pos in getView must mean the same name in the fragment's
 * backgroundNames.
 */
package com.dalbefen.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;

import java.util.ArrayList;
import java.util.HashMap;

public class BackgroundAdapter extends BaseAdapter {

    ArrayList<String> names;
    Context context;
    LayoutInflater mInflater;
    /**
     * Preview bitmaps keyed by background name, written here and by ImageLoadTask.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    HashMap<String, String> titles;
    final BackgroundListFragment fragment;

    BackgroundAdapter(BackgroundListFragment fragmnt, Context context, ArrayList names) {
        fragment = fragmnt;
        this.context = context;
        this.names = names;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        titles = fragmnt.silkActivity.getBackgroundManager().getTitles();

        // Preloads at most the first twelve previews; with five names, the size check stops the
        // loop after five decodes.
        for (int i = 0; i < 12; i++) {
            if (this.names.size() > i) {
                if (bitmapCache.get(getName(i)) == null) {
                    Bitmap bm = BitmapFactory.decodeResource(fragmnt.getActivity()
                            .getResources(), fragmnt.silkActivity.getBackgroundManager().
                            resourceIds.get(getName(i)));
                    bitmapCache.put(getName(i), bm);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return names.size();
    }

    public String getName(int pos) {
        return names.get(pos);
    }

    @Override
    public Object getItem(int pos) {
        return getName(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Only new cells are inflated; a recycled cell reuses the holder kept in its tag.
            convertView = mInflater.inflate(Layouts.item_background, parent, false);
            ViewHolder holder = new ViewHolder();

            holder.image = (ImageView) convertView.findViewById(Ids.ivImage);
            holder.description = (TextView) convertView.findViewById(Ids.tvDescr);
            holder.smallImage = (ImageView) convertView.findViewById(Ids.ivImage_small);
            holder.smallText = (TextView) convertView.findViewById(Ids.text_small);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.description.setText(titles.get(getName(pos)));
        if (bitmapCache.get(getName(pos)) == null) {
            // The task is run, not started, so it decodes on the calling thread and the cache
            // holds the bitmap before the next line reads it.
            Thread t = new Thread(new ImageLoadTask(this, pos));
            t.run();
        }
        holder.image.setImageBitmap(bitmapCache.get(getName(pos)));
        // Saved backgrounds show the download icon and no text; others show the diamond and their
        // price, so every unsaved name needs an entry in prices, as toString is called on the
        // looked-up value.
        if (this.fragment.silkActivity.getBackgroundManager()
                .isSaved(this.fragment.backgroundNames.get(pos))) {
            holder.smallText.setText("");
            holder.smallImage.setImageResource(DrawableResources.already_download);
        } else {
            holder.smallImage.setImageResource(DrawableResources.diamond);
            holder.smallText.setText(this.fragment.silkActivity.getBackgroundManager().prices.get
                    (this.fragment.backgroundNames.get(pos)).toString());
        }
        return convertView;
    }
}
