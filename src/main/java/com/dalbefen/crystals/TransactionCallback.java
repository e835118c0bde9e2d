package com.dalbefen.crystals;

import com.dalbefen.network.IndexedCallback;

/**
 * Stores the balance the server reports after a crystal set or an earn action was credited.
 */
class TransactionCallback<T> implements IndexedCallback<T> {
    final CrystalManipulator manipulator;

    TransactionCallback(CrystalManipulator manipulator) {
        this.manipulator = manipulator;
    }

    @Override
    public void onItem(int balance, T item) {
        manipulator.setCrystalCount(balance);
    }
}
