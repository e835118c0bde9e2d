/*
 * Starts a purchase, through the category adapter, of the effect set fixed at construction
 * whenever its button is clicked.
 */
package com.dalbefen.network;

import android.view.View;

import com.dalbefen.misc.EffectManipulator.EffectSet;

class SetPurchaseClickListener implements View.OnClickListener {

    final EffectSet effectSet;
    final CategoryAdapter adapter;

    SetPurchaseClickListener(CategoryAdapter adapter, EffectSet effectSet) {
        this.adapter = adapter;
        this.effectSet = effectSet;
    }

    @Override
    public void onClick(View view) {
        adapter.startPurchase(effectSet);
    }
}
