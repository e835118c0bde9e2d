/*
 * Although named a dismiss listener, this is a click listener: onClick is empty and the stored
 * fragment is never read.
 */
package com.dalbefen.fragments;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnClickListener {

    final MainSilkFragment mMainSilkFragment;

    EmptyDismissListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment =  paramMainSilkFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
    }

}
