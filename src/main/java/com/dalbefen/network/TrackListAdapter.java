/*
 * List adapter that draws one row per AboutOneTrack. Each row shows a shortened title, an image
 * loaded from a local file with rounded corners, a heart for the user's vote and the vote count.
 * Rows are recycled through a ViewHolder kept in each row's tag, so most child views are looked up
 * only when a row is first inflated. The track list is the one passed in, not a copy.
 */
package com.dalbefen.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvano.R;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.viewelements.RoundedSquareDisplayer;

import java.util.ArrayList;

/**
 * Adapter that shows tracks with their images, names and ratings.
 */
class TrackListAdapter extends BaseAdapter {
    private final int layoutId = R.layout.master_pieces_list;
    private final ArrayList<AboutOneTrack> tracks;
    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    TrackListAdapter(Context context, ArrayList<AboutOneTrack> files) {
        tracks = files;
        this.context = context;

        // Corner radius and image size come from dimension resources, already in pixels. The
        // options are built once and shared by every row.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.icon))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedSquareDisplayer((int) context.getResources().
                        getDimension(R.dimen.imageloader_corner),
                        (int) context.getResources().
                                getDimension(R.dimen.gallery_list_image),
                        (int) context.getResources().
                                getDimension(R.dimen.gallery_list_image))).build();
    }

    @Override
    public int getCount() {
        // Follows the list given to the constructor. Changes made to it by its owner appear once
        // the adapter is told to refresh.
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return getTrack(position);
    }

    /**
     * Indexed by list position; an out-of-range index throws IndexOutOfBoundsException.
     */
    public AboutOneTrack getTrack(int idTrack) {
        return tracks.get(idTrack);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a track when the list changes.
        return position;
    }

    /**
     * Shared across getView calls; it only ever holds the holder of the row being bound at that
     * moment.
     */
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            rowView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder();
            holder.trackImageView = (ImageView) rowView.findViewById(R.id.track_image);
            holder.titleView = (TextView) rowView.findViewById(R.id.text);
            holder.heartImageView = (ImageView) rowView.findViewById(R.id.heart_track);
            holder.likeCountView = (TextView) rowView.findViewById(R.id.like_track);
            holder.trackImageMask = (ImageView) rowView.findViewById(R.id.track_image_mask);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.titleView.setSingleLine();
        // Titles over 13 characters are cut to the first 11 plus "...". A 20-character name
        // therefore shows as 14 characters, while names of 12 or 13 characters are shown in full.
        if (getTrack(position).realNameTrack.length() > 13) {
            String temp = getTrack(position).realNameTrack.substring(0, 11) + "...";
            holder.titleView.setText(temp);
        } else {
            holder.titleView.setText(getTrack(position).realNameTrack);
        }

        imageLoader.displayImage("file://" + getTrack(position).imagePath,
                holder.trackImageView, displayOptions);

        // Set on every bind, so a recycled row always shows the image and its mask.
        holder.trackImageView.setVisibility(View.VISIBLE);
        holder.trackImageMask.setVisibility(View.VISIBLE);
        // Only a userVote of 1 shows the filled heart; any other value shows the empty one.
        if (getTrack(position).userVote == 1) {
            holder.heartImageView.setImageResource(R.drawable.heart_set_like);
        } else {
            holder.heartImageView.setImageResource(R.drawable.heart_for_like);
        }

        // This view is found by id on each bind rather than held in the ViewHolder, and it is
        // always hidden in this list.
        rowView.findViewById(R.id.downloaded_indicator).setVisibility(View.GONE);

        // A zero rating leaves the count blank instead of showing "0". Any other value, negative
        // included, is shown as a number.
        if (getTrack(position).rating != 0) {
            holder.likeCountView.setText(String.valueOf(getTrack(position).rating));
        } else {
            holder.likeCountView.setText("");
        }

        return rowView;
    }
}
