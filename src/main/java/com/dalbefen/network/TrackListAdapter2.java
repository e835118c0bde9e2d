/*
 * Adapter for a two-column grid of network track records. The constructor copies each record's
 * like state into the shared InfoAboutTracks store and saves the store once. getView binds a
 * recycled row, starts the thumbnail load, and keeps the row hidden until ImageLoadListener fades
 * it in through createFadeIn and FadeInListener. A placeholder image shows only on the first bind
 * of each position.
 */
package com.dalbefen.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dalbefen.AnimationResources;
import com.dalbefen.DimenResourceIds;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.viewelements.RoundedSquareDisplayer;

import java.util.ArrayList;

class TrackListAdapter2 extends BaseAdapter {
	private Context context;
	/**
	 * The list is kept as given, and getCount and getTrack read it directly.
	 */
	private final ArrayList<NetworkRecord> tracks;
	protected final int layoutId = Layouts.master_pieces_list;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * Holder of the row being bound, replaced on every getView call.
	 */
	private TrackViewHolder holder;
	/**
	 * Positions bound at least once; their placeholder is not shown again on a rebind.
	 */
	ArrayList<Integer> shownPositions =  new ArrayList<Integer>();
	/**
	 * Local records looked up by id, one for each track at the same index.
	 */
	private AboutOneTrack[] trackInfos;

	public TrackListAdapter2(Context context, ArrayList<NetworkRecord> items) {
		this.context = context;
		tracks = items;
		trackInfos = new AboutOneTrack[items.size()];
		// Each track's type and count go into the store before a single saveTracks, so one write
		// covers the whole list.
		for(int i =0; i < trackInfos.length; i++) {
			trackInfos[i] = InfoAboutTracks.getInstance().getTrackByNid(items.get(i).id);
			InfoAboutTracks.getInstance().setTrackRating(items.get(i).id, items.get(i).type, items.get(i).count);
		}
		InfoAboutTracks.getInstance().saveTracks();
		// Thumbnails use a loading icon, memory and disk caching, and EXIF rotation. A
		// rounded-square displayer sized by the corner radius and list image dimensions draws
		// them.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableResources.icon_lw).cacheInMemory(true).cacheOnDisk(true)
						.imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).displayer(new RoundedSquareDisplayer(
                (int) context.getResources().getDimension(DimenResourceIds.imageloader_corner),
                (int) context.getResources().
                        getDimension(DimenResourceIds.gallery_list_image),
                (int) context.getResources().
                        getDimension(DimenResourceIds.gallery_list_image)))
                        .build();
	}

	public int getCount() {
		return tracks.size();
	}

	public Object getItem(int position) {
		return getTrack(position);
	}

	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot, not the record, when the list
		// changes.
		return position;
	}

	public NetworkRecord getTrack(int position)
	{
		return tracks.get(position);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new row looks up its child views once and stores them in the tag, and recycled rows
		// reuse them.
		if(view == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);

			holder = new TrackViewHolder();
			holder.image = (ImageView) view.findViewById(Ids.track_image);
			holder.title = (TextView) view.findViewById(Ids.text);
			holder.heartIcon = (ImageView) view.findViewById(Ids.heart_track);
			holder.likeCount = (TextView) view.findViewById(Ids.like_track);
			holder.mask = (ImageView) view.findViewById(Ids.track_image_mask);
			holder.downloadedIcon = (ImageView) view.findViewById(Ids.downloaded_indicator);
			view.setTag(holder);
		}
		else {
			holder = (TrackViewHolder) view.getTag();
		}
		// Hidden on every bind; the image listener fades it back in once the load finishes or
		// fails.
		view.findViewById(Ids.track_layout).setVisibility(View.INVISIBLE);
		// Only the first bind of a position shows the placeholder, so scrolling back to position 4
		// does not show it again.
		if(!shownPositions.contains(position)) {
			view.findViewById(Ids.first_visible_image).setVisibility(View.VISIBLE);
			shownPositions.add(position);
		}
		// The downloaded marker shows whether the store holds a track with this id.
		if(InfoAboutTracks.getInstance().containsNid(getTrack(position).id)) {
			holder.downloadedIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.downloadedIcon.setVisibility(View.GONE);
		}
		holder.title.setSingleLine(true);

		// Titles longer than 13 characters are cut to 11 plus "...", so a 20-character title shows
		// as 14 characters, while a 13-character title shows whole.
		if(getTrack(position).title.length() > 13) {
			String title = getTrack(position).title.substring(0, 11) + "...";
			holder.title.setText(title);
		}
		else {
			holder.title.setText(getTrack(position).title);
		}

		// A new listener is created on each bind and tied to this row view.
		imageLoader.displayImage(getTrack(position).url, holder.image, displayOptions,new ImageLoadListener(this, view));
		holder.image.setVisibility(View.VISIBLE);
		holder.mask.setVisibility(View.VISIBLE);

		// type 1 shows the filled heart, and any other value shows the empty one.
		if(getTrack(position).type == 1) {
			holder.heartIcon.setImageResource(DrawableResources.heart_set_like);
		}
		else {
			holder.heartIcon.setImageResource(DrawableResources.heart_for_like);
		}
		// A zero count leaves the label empty instead of showing 0.
		if(getTrack(position).count != 0) {
			holder.likeCount.setText(String.valueOf(getTrack(position).count));
		}
		else {
			holder.likeCount.setText("");
		}
		// hide the divider under the last row of the two-column grid
		view.findViewById(Ids.dividing_line).setVisibility(View.VISIBLE);
		// For example, with 10 items positions 8 and 9 lose their divider, and with 9 items only
		// position 8 does.
		if(getCount()%2 == 0) {
			if(position == getCount() - 2 ||
					position == getCount() - 1) {
				view.findViewById(Ids.dividing_line).setVisibility(View.GONE);
			}
		}
		if(getCount()%2 == 1) {
			if(position == getCount() - 1) {
				view.findViewById(Ids.dividing_line).setVisibility(View.GONE);
			}
		}

		return view;
	}

	public Animation createFadeIn(View view)
	{
		Animation fadeIn = AnimationUtils.loadAnimation(context,
				AnimationResources.alpha_fade_in);
		// The duration is forced to 300 ms, and the listener makes the layout visible when the
		// animation ends.
		fadeIn.setDuration(300);
		fadeIn.setAnimationListener(new FadeInListener(this, view));
		return fadeIn;
	}
}
