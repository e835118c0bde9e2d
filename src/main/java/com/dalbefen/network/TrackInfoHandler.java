/*
 * Receives the parts of one track's details and applies each to OneTrackFragment: brush names,
 * image URL, title, background, price, custom title, plugin flag, vote range and completion.
 * position acts as the track's nid when checking and loading local storage. onMessage starts the
 * preview chain, posting PreviewImageRunnable and adding PreviewMaskLayoutListener. onError falls
 * back to the stored copy of the track when there is one.
 */
package com.dalbefen.network;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.StringResources;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.InfoAboutTracks.OwnTrack;
import com.dalbefen.misc.MiscUtils;

import java.util.ArrayList;

class TrackInfoHandler implements SyncListener<CommentTrack> {
	final OneTrackFragment owner;
	final int position;
	
	TrackInfoHandler(OneTrackFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onItems(ArrayList<CommentTrack> data) {
		
	}
	
	@Override
	public void onNames(String[] data) {
		// A null name array leaves the earlier brush names in place and skips the brush reload.
		if (data != null) {
			owner.brushNames = data;
			owner.loadBrushes();
		}
	}
	
	@Override
	public void onMessage(String path) {
		// An URL that is already known is kept; the path is still used to load the preview below.
		if (owner.trackInfo.url == null) owner.trackInfo.url = path;
		// The preview height is its width minus 20dp, which is the same rule ImagePreviewLoader
		// and PreviewImageRunnable use for rounding.
		owner.trackImage.getLayoutParams().height = (owner.trackImage.getWidth() - MiscUtils.dpToPixels(owner.context, 20));
		owner.trackImage.setLayoutParams(owner.trackImage.getLayoutParams());

			RelativeLayout layoutProgress = (RelativeLayout) owner.trackView.findViewById(Ids.layout_for_preview);
			// The old loader is only hidden before a new one replaces the field. Each call adds
			// another view to layoutProgress.
			if (owner.progressBar != null) {
        		owner.progressBar.setAnimation(null);
            	owner.progressBar.setVisibility(View.GONE);
			}
			owner.progressBar = MiscUtils.createProgressLoader(owner.context);
            // The loader is a 70dp square centered over the preview area.
            RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(MiscUtils.dpToPixels(owner.context, 70), MiscUtils.dpToPixels(owner.context, 70));
            lpProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
            owner.progressBar.setLayoutParams(lpProgress);        
            layoutProgress.addView(owner.progressBar);
            owner.progressBar.setVisibility(View.VISIBLE);

		
		
		// Posting defers the image load until the view processes its queue. PreviewImageRunnable
		// reads the width then and hides this progress bar when loading ends.
		owner.trackImage.post(new PreviewImageRunnable(this, path));
		
		CategoryListFragment fragmentCategories = owner.silkActivity.galleryFragment;
        // Called after the preview load is queued, so it runs before the image arrives.
        owner.refreshTrackIfOutdated();
		
		// Add mask below the image
		ViewTreeObserver vto = owner.trackImage.getViewTreeObserver(); 
		// A dead observer cannot take listeners; in that case the mask is not resized here.
		if (vto.isAlive()) {
			vto.addOnGlobalLayoutListener(new PreviewMaskLayoutListener(this));
		}

		owner.layoutButtons();
	}
	
	@Override
	public void onRange(int maxScore, int totalVotes) {
		// The vote range is forwarded unchanged to the fragment.
		owner.applyVote(maxScore, totalVotes);
	}
	
	@Override
	public void onComplete(boolean completed) {
		// The button switches to its save style when the track is not stored locally and either
		// loading completed or a download is pending. A stored track keeps its current button.
		if ((completed && !InfoAboutTracks.getInstance().containsNid(position)) || (owner.exitPending && !InfoAboutTracks.getInstance().containsNid(position))) {
			View downloadContainer = owner.trackView.findViewById(Ids.download_track);
	    	downloadContainer.setBackgroundResource(DrawableResources.glass_button);
	        ImageView costIcon = (ImageView)owner.trackView.findViewById(Ids.compound_image);
	    	costIcon.setImageResource(DrawableResources.track_save);
	    	TextView costLabelDiamond = (TextView) owner.trackView.findViewById(Ids.cost_label_diamond);
	    	costLabelDiamond.setText(owner.getString(StringResources.download_track_before_buy_track));
	    	costLabelDiamond.setGravity(Gravity.CENTER);
		}
	}
	
	@Override
	public void onStart(String title) {
		// A title already set on the fragment wins over the one reported here.
		if (owner.title == null) owner.title = title;
		// The menu and load animation are touched only while the activity is resumed.
		if (owner.silkActivity.activityResumed) {
			owner.disableLoadAnimation();
			owner.reloadMenu();
		}
	}
	
	@Override
	public void onFinish(String background) {
		// null and "0" both mean no background. DownloadHandler stores null for either and
		// prefixes other values with "bg".
		if (background != null && !background.equals("0")) {
			owner.background = background;
		} else {
			owner.background = null;
		}
	}
	
	@Override
	public void onSkip(String price) {
		// Looked up before the check, but changed only when the branch below runs.
		TextView costLabelDiamondTop = (TextView)owner.trackView.findViewById(Ids.cost_label_diamond_top);

    	// Price labels are changed only for a track not stored locally and not waiting for
    	// refresh.
    	if(!InfoAboutTracks.getInstance().containsNid(position) && !owner.needsRefresh){
    	((TextView) owner.trackView.findViewById(Ids.cost_label_diamond)).setText(owner.silkActivity.getString(StringResources.track_one_item_open));
        
		// A real price gets a leading space before it; a null or "0" price hides the diamond icon
		// instead of showing a number.
		if (price != null && !price.equals("0")) {
	    		costLabelDiamondTop.setText(" " + price);
	    	} else {
	    		ImageView costLabelImgTop = (ImageView)owner.trackView.findViewById(Ids.compound_image_top);
		    	costLabelImgTop.setVisibility(View.GONE);
	    	}
    	}
	}
	
	@Override
	public void onRetry(String customTitle) {
			// The custom title is stored before the share target is built, so both branches below
			// see it.
			owner.customTitle = customTitle;
			AboutOneTrack trackRK;
			
			// With no stored track, a new AboutOneTrack is built from the fragment's title, track
			// info and the current time, and position is its id.
			if (owner.track == null) {
				trackRK = new AboutOneTrack(null, owner.title, InfoAboutTracks.OwnTrack.DOWNLOADED, position, null, owner.trackInfo.count, 0, 0, 0, owner.trackInfo.hash, 0, false, owner.customTitle, null, System.currentTimeMillis());
			} else {
				trackRK = owner.track;
				// An empty or null originalImageUrl on the stored track is filled with the custom
				// title. A non-empty value is kept.
				if (trackRK.originalImageUrl == null || trackRK.originalImageUrl.length() == 0)
					trackRK.originalImageUrl = owner.customTitle;
			}
			
	        // Each call replaces the share listener, so the most recent track object wins.
	        owner.trackView.findViewById(Ids.share_image).setOnClickListener(new ShareClickListener(this, trackRK));
	}
	
	@Override
	public void onProgress(int pluginUsed) {
		// Only the value 1 shows the indicator; every other value hides it.
		if (pluginUsed == 1)
			owner.trackView.findViewById(Ids.spen_used).setVisibility(View.VISIBLE);
		else
			owner.trackView.findViewById(Ids.spen_used).setVisibility(View.GONE);
	}
	
	@Override
	public void onError(NetworkManipulator.CodeError error) {
    	// owner.track is overwritten with the stored copy, or with null when none exists.
    	owner.track = InfoAboutTracks.getInstance().getTrackByNid(position);
    	
    	// Without a stored copy there is nothing to show, so content is reloaded and a generic
    	// error toast appears.
    	if (owner.track == null) {
    		owner.loadContent();
            Toast.makeText(owner.context, StringResources.error_message, Toast.LENGTH_SHORT).show();
    	}
    	else {
    		// With a stored copy, the error handling is left to the fragment.
    		owner.handleLoadError(error);
    	}
	}
}
