/*
 * Backs a list of track rows with images and selection checkmarks. The constructor filters and
 * prefixes tracks through prepareTracks, sizes the selected and checkBoxes arrays to what remains
 * and initialises the shared image loader. Display options are built later, once a row's image
 * view has a measured size. Row clicks go to the ItemSelectListener by position, and
 * toggleSelection flips the selected flags.
 */
package com.telvirio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dalbefen.DimenResourceIds;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.TrackEntity;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.viewelements.RoundedSquareDisplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrackListAdapter extends BaseAdapter {

	/**
	 * Is the list passed to the constructor itself, so removals and path changes made by
	 * prepareTracks also show in the caller's list.
	 */
	ArrayList<TrackEntity> tracks;

	public ArrayList<Integer> pendingIndices = new ArrayList<Integer>();

	ArrayList<Integer> excludedIndices = new ArrayList<Integer>();

	LayoutInflater inflater;

	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Null until initDisplayOptions runs; getView uses that null to decide whether image loading
	 * must wait for a measured view.
	 */
	DisplayImageOptions displayOptions;
	
	protected Context context;

	private boolean ready = false;
	
    /**
     * One slot per track, holding the checkbox view last bound at that position.
     */
    public ImageView[] checkBoxes;

	/**
	 * Reassigned on every getView call, so it describes only the row currently being bound.
	 */
	protected ViewHolder holder;
	
	public boolean selected[];
	
	/**
	 * The larger side of a measured image view in pixels, set just before initDisplayOptions is
	 * called.
	 */
	protected int imageSize;
	
	int cornerRadius;
	
	private InfoAboutTracks tracksInfo;
	
	protected ItemSelectListener listener;
	
	@Override
	public Object getItem(int position) {
		return getTrack(position);
	}

	/**
	 * Leaves tracks, inflater and both arrays null; nothing here assigns them.
	 */
	public TrackListAdapter() {

	}

	public TrackListAdapter(ArrayList<TrackEntity> tracks, Context context, List<String> selTracks) {
		this.tracks = tracks;
		this.context = context;

		this.inflater = LayoutInflater.from(this.context);
		// Tracks without info are dropped first, so the flags below index the rows that show.
		prepareTracks();
		selected = new boolean[tracks.size()];
		if (selTracks != null) {
			for (int i = 0; i < selected.length; i++) {
				// A track counts as selected when its file string appears in selTracks; with null
				// selTracks, no track is selected.
				if (selTracks.contains(tracks.get(i).file)) {
					selected[i] = true;
				}
			}
		}

		// One eighth of maxMemory in bytes, as the cache counts them; for example, a 64 MB heap
		// gives 8 MB.
		final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

		// displayOptions is still null here, so the loader's default display options are null;
		// each load passes its own options instead.
		ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(displayOptions)
				.threadPoolSize(4)
				.threadPriority(4)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(cacheSize)).build();

		imageLoader.init(config);

		checkBoxes = new ImageView[tracks.size()];

		cornerRadius = (int) context.getResources().getDimension(DimenResourceIds.imageloader_corner);
	}
	
	protected void initDisplayOptions()
	{
		// Needs imageSize and cornerRadius already set, and both size listeners set imageSize
		// first; the displayer receives imageSize for both width and height.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(context.getResources().getDrawable(DrawableResources.icon))
		.cacheInMemory(true)
		.displayer(new RoundedSquareDisplayer(cornerRadius, imageSize, imageSize)).build();
	}
	
	protected void prepareTracks() {
		tracksInfo = InfoAboutTracks.getInstance();
		Iterator<TrackEntity> iterator = tracks.iterator();
		while (iterator.hasNext()) {
			TrackEntity track = iterator.next();
			
			AboutOneTrack aboutTrack = InfoAboutTracks.getInstance().getTrackByImagePath(track.image);
			if (aboutTrack != null) {
				track.aboutOneTrack = aboutTrack;
				track.image = "file://" + track.image;
			} else {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// loop is still running.
				iterator.remove();
			}
		}
	}

	public int getTrackCount() {
		return tracks.size();
	}

	@Override
	public int getCount() {
		return tracks.size();
	}

	public TrackEntity getTrack(int position) {
		return (TrackEntity) tracks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}
	
	protected void loadImage(String image, ImageView view) {
		imageLoader.displayImage(image, view, displayOptions);
	}
	
	protected int getLayoutId(){
		return Layouts.wallpaper_one_track_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if (convertView == null) {
			
			view = inflater.inflate(getLayoutId(), null);

			holder = new ViewHolder();

			holder.image = (ImageView) view.findViewById(Ids.image);

			holder.checkbox = (ImageView) view.findViewById(Ids.checkbox);

			view.setTag(holder);

		} else {

			view = convertView;

			holder = (ViewHolder) view.getTag();
		}

		ImageView image = holder.image;

		// Each bind made before options exist adds its own layout listener, and each listener
		// removes itself after its first layout.
		if (displayOptions == null) {

			// the image size is known only after layout, so options are built then
			image.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLoadLayoutListener(this, image, position));
		}
		else {
		
			loadImage(getTrack(position).image, image);
		}
		
		final int pos = position;
		ImageView checkbox = holder.checkbox;
		checkBoxes[pos] = checkbox;
		if (selected[pos]) {
			checkbox.setImageResource(DrawableResources.ok_pressed_for_livewallpaper);
		} else {
			checkbox.setImageResource(DrawableResources.ok_for_livewallpaper);
		}
		
		view.setOnClickListener(new ItemClickListener(this, pos));
		
		return view;
	}

	public boolean isSelected(int position) {
		// Positions past the end read as unselected; a negative position still throws.
		if (position >= this.selected.length)
			return false;
		
		return selected[position];
	}

	private int countSelected() {
		int counter = 0;
		for (boolean sel : selected) {
			if (sel) {
				counter++;
			}
		}
		return counter;
	}

	// at most five tracks can be selected at once
	public boolean toggleSelection(int position) {

		// With five selected, an unselected row is refused and false is returned, while a selected
		// row can still be cleared; with four selected, a fifth may be set.
		if (countSelected() < 5 || selected[position]) {
			selected[position] = !selected[position];
			return true;
		} else {
			return false;
		}
	}

	
}
