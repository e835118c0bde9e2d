/*
 * Builds the row of multibrush slot icons from the container's current width, so it needs the
 * container already laid out; a width of 0 gives zero-width slots. Each SilkCountElement gets one
 * equal-width icon with locked or unlocked art. The icon is added to the container and to the
 * owner's multibrushSlots list, in ordinal order. The slot whose silk count matches the saved
 * preference gets the marker and becomes selectedIndex. When unlocked, the slots and the brush
 * icon get selection listeners; when locked, a two-slot-wide unlock area appears and taps go to
 * UnlockAdClickListener.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalbefen.DimenResourceIds;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.misc.MultiBrushControllerSingleton.SilkCountElement;

class MultiBrushIconsRunnable implements Runnable {
	final LiveWallpaperChooserFragment owner;
	final LinearLayout iconContainer;
	final ImageView marker;
	final boolean unlocked;
	final ImageView lockedButton;
	
	MultiBrushIconsRunnable(LiveWallpaperChooserFragment owner_, LinearLayout iconContainer_, ImageView marker_, boolean unlocked_, ImageView lock) {
		owner = owner_;
		iconContainer = iconContainer_;
		marker = marker_;
		unlocked = unlocked_;
		lockedButton = lock;
	}
	
	@Override
	public void run() {
		UnlockAdClickListener clickNoAdListener = new UnlockAdClickListener(this);
	    int itemHeight = (int) owner.context.getResources().getDimension(DimenResourceIds.wallpaper_main_layout_multibrush_icon_height);
	    int elementCount = SilkCountElement.values().length;
	    // Example: a 600 px container with 5 elements gives 120 px per slot; integer division
	    // drops any remainder.
	    int itemWidth = iconContainer.getWidth() / elementCount;
	    
	    int i = 0;
	    // The saved silk count, 3 when none is stored, decides which slot starts selected.
	    int confValue = owner.preferences.getInt("multibrush_number", 3);
	    int[] silkCodes = new int[SilkCountElement.values().length];
	    RelativeLayout.LayoutParams markerLayoutParams = (RelativeLayout.LayoutParams) marker.getLayoutParams();
	    // The marker is exactly one slot wide.
	    markerLayoutParams.width = itemWidth;
	    marker.setLayoutParams(markerLayoutParams);
	    
	    for (SilkCountElement el : SilkCountElement.values()) {
	    	// values() runs in ordinal order, so i equals el.ordinal() here and the lookup below
	    	// reads the value just stored.
	    	silkCodes[i++] = el.silkCount;
	    	
	    	ImageView imageView = new ImageView(owner.context);
	    	imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
	    	imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	    	imageView.setImageResource(unlocked ? el.drawableLiveWallpaperIconUnlock : el.drawableLiveWallpaperIconLock);
	    	iconContainer.addView(imageView);
	    	owner.multibrushSlots.add(imageView);
	    	
	    	// Move the marker under the configured element.
	    	if (silkCodes[el.ordinal()] == confValue) {
	    		owner.selectedIndex = el.ordinal();
	    		
	    		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marker.getLayoutParams();
	    	    // The left margin places the marker under its slot: ordinal 2 with 120 px slots
	    	    // gives 240 px.
	    	    layoutParams.setMargins(el.ordinal() *  itemWidth, 0, 0, 0);
	    	    marker.setLayoutParams(layoutParams);
	    	    marker.setImageResource(unlocked ? DrawableResources.marker_unlock : DrawableResources.marker_lock);
	    	}
	    }
	    
	    for (SilkCountElement el : SilkCountElement.values()) {
	    	if (unlocked) {
	    		// Slots are looked up by ordinal, which assumes multibrushSlots held no earlier
	    		// entries before this run.
	    		owner.multibrushSlots.get(el.ordinal()).setOnClickListener(new MultiBrushElementClickListener(this, el, itemWidth));
	    	}
	    }
	    
	    ImageView brushIcon = (ImageView) owner.contentView.findViewById(Ids.multibrush_icon);
	    if (unlocked) {
		    brushIcon.setOnClickListener(new MultiBrushClickListener(this, itemWidth, brushIcon));
	    }
	    
	    if (!unlocked) {
	    	RelativeLayout lockContainer = (RelativeLayout) owner.contentView.findViewById(Ids.layout_for_unlock_button);
	    	RelativeLayout.LayoutParams lockContainerParams = (RelativeLayout.LayoutParams) lockContainer.getLayoutParams();
			// The unlock area spans two slot widths, for example 240 px with 120 px slots.
			lockContainerParams.width = itemWidth * 2;
			lockContainer.setLayoutParams(lockContainerParams);
			lockContainer.setVisibility(View.VISIBLE);
	    	lockedButton.setOnClickListener(clickNoAdListener);
	    	brushIcon.setOnClickListener(clickNoAdListener);
	    	iconContainer.setOnClickListener(clickNoAdListener);
	    }
	}
}
