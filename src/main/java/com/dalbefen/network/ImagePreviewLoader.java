package com.dalbefen.network;

import android.content.res.Resources;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;
import com.dalbefen.DrawableResources;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.viewelements.RoundedBitmapDisplayer;

/**
 * Sizes the preview from the image view's current width, then shows the track's saved image file
 * in it.
 */
class ImagePreviewLoader implements Runnable {
	final OneTrackFragment owner;
	final ImageView imageView;
	
	ImagePreviewLoader(OneTrackFragment owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public void run() {		
		// Height is the width minus 20dp. For example, a 400px width at 2x density gives 400 - 40
		// = 360px. getWidth() is 0 until the view has been laid out.
		imageView.getLayoutParams().height = (imageView.getWidth() - MiscUtils.dpToPixels(owner.context,20));
		imageView.setLayoutParams(imageView.getLayoutParams());
		
		///////////// configure rounding
		Resources r = owner.context.getResources();
		// The displayer gets the same 20dp value, width and width-minus-20dp height as the layout
		// above, so the rounded image matches the resized view.
		final d_2 options = new com.nostra13.universalimageloader.core.f().a(r.getDrawable(DrawableResources.icon)).b(true).c(true).
				a(ImageScaleType.IN_SAMPLE_INT).a(true).a(new RoundedBitmapDisplayer(MiscUtils.dpToPixels(owner.context,20),imageView.getWidth(), (imageView.getWidth() - MiscUtils.dpToPixels(owner.context,20)))).a();

		com.nostra13.universalimageloader.core.g.a().a("file://"+owner.track.imagePath, imageView, options);
	}
}
