/*
 * Stores the balance from an account answer through the manipulator; when postList is set, it then
 * posts the crystals list, marked enabled after a balance and not enabled after an error.
 */
package com.dalbefen.crystals;

import com.dalbefen.network.NetworkManipulator.CodeError;
import com.dalbefen.network.ResultListener;

/**
 * Stores the balance of an account answer; for requestCrystals the crystals list is then posted.
 */
class BalanceListener implements ResultListener<Integer> {
    final CrystalManipulator manipulator;
    /**
     * True only from requestCrystals; the plain balance reads post no list.
     */
    final boolean postList;

    BalanceListener(CrystalManipulator manipulator, boolean postList) {
        this.manipulator = manipulator;
        this.postList = postList;
    }

    @Override
    public void onResult(Integer balance) {
        manipulator.setCrystalCount(balance);
        if (postList) {
            manipulator.postList(true);
        }
    }

    @Override
    public void onError(CodeError error) {
        if (postList) {
            manipulator.postList(false);
        }
    }
}
