/*
 * Opens the preview for a tapped grid cell. It looks up the name at the tapped position in the
 * fragment's backgroundNames, hands the preview fragment that name, its title and whether it is
 * saved, and only then starts the slide transition to the preview.
 */
package com.dalbefen.background;

import android.view.View;
import android.widget.AdapterView;

import com.dalbefen.fragments.slide.SlideOnceTransition;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final BackgroundListFragment fragment;

    ItemClickListener(BackgroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.silkActivity.previewBackgroundFragment.setWallpaperInfo(fragment.backgroundNames.get(position),
                fragment.silkActivity.getBackgroundManager().getTitles()
                        .get(fragment.backgroundNames.get(position)),
                fragment.silkActivity.getBackgroundManager().
                        isSaved(fragment.backgroundNames.get(position)));
        new SlideOnceTransition(fragment.silkActivity, fragment.handler,
                fragment.silkActivity.previewBackgroundFragment).start();
    }
}
