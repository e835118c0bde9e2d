/*
 * On each touch down, restarts content loading on the fragment, then disables and resets the
 * action bar elements.
 */
package com.dalbefen.network;

import android.view.MotionEvent;
import android.view.View;

class CategoryTouchListener implements View.OnTouchListener {
  private final CategoryListFragment fragment;

  CategoryTouchListener(CategoryListFragment categoryListFragment) {
    this.fragment = categoryListFragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      fragment.loadContent();
      fragment.silkActivity.actionBarElements.disableItems();
      fragment.silkActivity.actionBarElements.resetTouchListener();
    }
    // Returning false leaves the event unconsumed, so other handlers still receive it.
    return false;
  }
}
