/*
 * Loads the stored track image into a view as a rounded square, resizing the view first so that
 * its height follows its width.
 */
package com.dalbefen.network;

import android.content.res.Resources;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalbefen.DrawableResources;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.viewelements.RoundedSquareDisplayer;

class ImagePreviewLoader implements Runnable {
	final OneTrackFragment owner;
	final ImageView imageView;
	
	ImagePreviewLoader(OneTrackFragment owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public void run() {		
		// The height is the current width minus 20dp. If dpToPixels gives 40 for 20dp, a view 400
		// pixels wide becomes 360 tall. A width of 0 when this runs gives a negative height.
		imageView.getLayoutParams().height = (imageView.getWidth() - MiscUtils.dpToPixels(owner.context,20));
		imageView.setLayoutParams(imageView.getLayoutParams());
		
		///////////// configure rounding
		Resources r = owner.context.getResources();
		// The app icon shows while loading. Results are cached in memory and on disk, and the
		// rounded displayer gets the 20dp corner value together with the same width and height
		// pair.
		final DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(r.getDrawable(DrawableResources.icon)).cacheInMemory(true).cacheOnDisk(true).
				imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).displayer(new RoundedSquareDisplayer(MiscUtils.dpToPixels(owner.context,20),imageView.getWidth(), (imageView.getWidth() - MiscUtils.dpToPixels(owner.context,20)))).build();

		// The path is read from owner.track, which must be non-null when this runs.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://"+owner.track.imagePath, imageView, options);
	}
}
