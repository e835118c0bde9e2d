/*
 * Handles a tap on a category row. The two own-track entries, matched by their localized titles,
 * load local tracks into the search fragment. Other rows open that category's cached page when the
 * device is online. Offline taps reload the categories instead. The slide to the search fragment
 * starts only after one of these lists has been loaded.
 */
package com.dalbefen.network;

import android.view.View;
import android.widget.AdapterView;

import com.dalbefen.StringResources;
import com.dalbefen.fragments.slide.SlideBase;
import com.dalbefen.fragments.slide.SlideOnceTransition;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.MiscUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
  private final CategoryListFragment fragment;
  private final CategoryAdapter adapter;

  CategoryItemClickListener(final CategoryListFragment categoryListFragment,
                            final CategoryAdapter adapter) {
    this.fragment = categoryListFragment;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SlideBase slide = new SlideOnceTransition(fragment.silkActivity, fragment.handler,
                                              fragment.silkActivity.searchFragment);
    if (adapter.getItemAt(position).title.equals(fragment.getString(
        StringResources.my_masterpiece))) {
      fragment.silkActivity.searchFragment.loadOwnTracks(adapter.getItemAt(position).title,
                                                        InfoAboutTracks.OwnTrack.MY);
      slide.start();
    } else if (adapter.getItemAt(position).title.equals(
        fragment.getActivity().getString(StringResources.downloaded_masterpiece))) {
      fragment.silkActivity.searchFragment.loadOwnTracks(adapter.getItemAt(position).title,
                                                        InfoAboutTracks.OwnTrack.DOWNLOADED);
      slide.start();
    } else if (MiscUtils.isOnline(fragment.getActivity())) {
      // The position is checked against fragment.categoryItems, which is the same list the adapter
      // holds, so both index the same row.
      if (position < fragment.categoryItems.size()) {
        fragment.selectedCategoryId = fragment.categoryItems.get(position).id;
        fragment.selectedCategoryName = adapter.getItemAt(position).title;
        fragment.silkActivity.searchFragment.showCachedPage(fragment.selectedCategoryName,
                                                          fragment.selectedCategoryId);
        slide.start();
      }
    } else {
      // When offline, the list is rebuilt with the unavailable row and no slide starts.
      fragment.reloadCategories(true);
    }
  }
}
