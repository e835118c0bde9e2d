/*
 * Shows asset tracks together with purchase flags. Rows flagged isNotClickableElement hide the
 * checkbox and the overlay and run the track's action on click. Other rows forward clicks through
 * SelectClickListener, and when their purchased flag is false they show the not_bought overlay
 * with the checkbox hidden.
 */
package com.telvirio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvano.R;
import com.dalbefen.TrackEntity;

import java.util.ArrayList;
import java.util.List;

public class NotBoughtTrackAdapter extends TrackListAdapter {

	/**
	 * Indexed by row position like selected; it must cover every position whose track is not
	 * isNotClickableElement.
	 */
	private boolean purchased[];

	public NotBoughtTrackAdapter(ArrayList<TrackEntity> tracks,
			Context context, List<String> selTracks, boolean purchased[]) {
		super(tracks, context, selTracks);

		this.purchased = purchased;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wallpaper_one_track_item_wallpaper_app;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if (convertView == null) {

			view = inflater.inflate(getLayoutId(), null);

			holder = new ViewHolder();

			holder.image = (ImageView) view.findViewById(R.id.image);

			holder.checkbox = (ImageView) view.findViewById(R.id.checkbox);

			holder.notBought = (ImageView) view.findViewById(R.id.not_bought);

			view.setTag(holder);

		} else {

			view = convertView;

			holder = (ViewHolder) view.getTag();
		}

		ImageView image = holder.image;

		if (displayOptions == null) {
			// While display options are missing, the load is posted, so ImageLoadRunnable measures
			// the view when the queued task runs rather than during this bind.
			image.post(new ImageLoadRunnable(this, image, position));
		} else {
			loadImage(getTrack(position).image, image);
		}

		final int pos = position;
		ImageView checkbox = holder.checkbox;
		checkBoxes[pos] = checkbox;
		if (getTrack(position).isNotClickableElement) {
			// findViewById on a view whose own id matches returns that view, so this changes the
			// notBought view itself.
			holder.notBought.findViewById(R.id.not_bought).setVisibility(
					View.GONE);
			checkbox.setVisibility(View.GONE);
			view.setOnClickListener(new ActionClickListener(this, pos));
		} else {
			if (selected[pos]) {
				checkbox.setImageResource(com.dalbefen.DrawableResources.ok_pressed_for_livewallpaper);
			} else {
				checkbox.setImageResource(com.dalbefen.DrawableResources.ok_for_livewallpaper);
			}

			view.setOnClickListener(new SelectClickListener(this, pos));
			if (!purchased[pos]) {
				holder.notBought.findViewById(R.id.not_bought).setVisibility(
						View.VISIBLE);
				checkbox.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}

	@Override
	protected void prepareTracks() {
		for (TrackEntity track : tracks) {
			track.image = "assets://" + track.image;
		}
	}

}
