/*
 * Click listener for the full-set advertisement button, which starts the purchase of
 * EffectSet.FULL through its adapter.
 */
package com.dalbefen.network;

import android.view.View;

import com.dalbefen.misc.EffectManipulator;

class FullSetBuyListener implements View.OnClickListener {
  private final CategoryAdapter adapter;

  FullSetBuyListener(CategoryAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    adapter.startPurchase(EffectManipulator.EffectSet.FULL);
  }
}
