/*
 * Shows the track preview once it is posted to the image view. A locally stored track is shown
 * from its saved file through PreviewSaveListener, which can download the file if it is absent. An
 * unsaved track is shown from the given URL through PreviewFallbackListener.
 */
package com.dalbefen.network;

import android.content.res.Resources;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalbefen.DrawableResources;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.viewelements.RoundedSquareDisplayer;

class PreviewImageRunnable implements Runnable {
	final TrackInfoHandler parent;
	final String imagePath;
	
	PreviewImageRunnable(TrackInfoHandler parent, String imagePath) {
		this.parent = parent;
		this.imagePath = imagePath;
	}
	
	@Override
	public void run() {
		///////////// configure rounding
		Resources r = parent.owner.context.getResources();
		// The rounding sizes come from trackImage's width at the moment this runs, matching the
		// height that onMessage set to width minus 20dp.
		final DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(r.getDrawable(DrawableResources.icon)).cacheInMemory(true).cacheOnDisk(true).
				imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).displayer(new RoundedSquareDisplayer(MiscUtils.dpToPixels(parent.owner.context,20),parent.owner.trackImage.getWidth(), (parent.owner.trackImage.getWidth() - MiscUtils.dpToPixels(parent.owner.context,20)))).build();
		// owner.track is non-null only for a track found in local storage, so that case reads the
		// file instead of using the network.
		if (parent.owner.track != null)
	        // Display it from the saved file
	        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://"+parent.owner.track.imagePath, parent.owner.trackImage, options, new PreviewSaveListener(this, options));
		else
			// Load track image from the given URL
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagePath, parent.owner.trackImage, options, new PreviewFallbackListener(this));
	}
}
