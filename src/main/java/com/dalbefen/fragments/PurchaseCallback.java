/*
 * Installed by RestoreStateRunnable while the push registration id is empty. On registration it
 * requests the crystal balance with the received string and both flags true.
 */
package com.dalbefen.fragments;

import com.telvirio.RegistrationCallback;
import com.dalbefen.crystals.CrystalManipulator;

class PurchaseCallback implements RegistrationCallback {

    final RestoreStateRunnable owner;

    PurchaseCallback(RestoreStateRunnable o) {
        owner = o;
    }

    @Override
    public void onRegistered(String purchasedItem) {
        CrystalManipulator.getInstance().requestBalance(purchasedItem, true, true);
    }
}
