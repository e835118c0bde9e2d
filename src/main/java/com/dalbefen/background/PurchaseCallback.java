/*
 * Receives the answer to a background purchase started by SetButtonClickListener. On success it
 * stores the returned crystal count, saves the bought texture and applies it with fit-to-screen
 * off, then runs the preview's applyWallpaper. On any error it opens the settings fragment with a
 * menu reload scheduled and marks it as opened from the preview.
 */
package com.dalbefen.background;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.ResultListener;

class PurchaseCallback implements ResultListener<Integer> {

    final SetButtonClickListener owner;

    PurchaseCallback(SetButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Integer newCrystalsCount) {
        CrystalManipulator.getInstance().setCrystalCount(newCrystalsCount);
        owner.owner.silkActivity.getBackgroundManager().saveName(owner.owner.wallpaperKey);
        owner.owner.silkActivity.getBackgroundManager().setFitToScreen(false);
        owner.owner.silkActivity.getBackgroundManager().applyTexture(owner.owner.wallpaperKey, true, owner.owner.getActivity().getResources().getConfiguration().orientation);
        owner.owner.applyWallpaper();
    }

    @Override
    public void onError(NetworkManipulator.CodeError error) {
        // Only CodeError.ERROR gets the not-enough-crystals toast; other codes go straight to
        // settings.
        if (error == NetworkManipulator.CodeError.ERROR)
            Toast.makeText(owner.owner.getActivity(), owner.owner.getString(StringResources.not_enough_crystals), Toast.LENGTH_SHORT).show();
        owner.owner.silkActivity.showFragment(owner.owner.silkActivity.settingsFragment);
        owner.owner.silkActivity.settingsFragment.scheduleMenuReload(true);
        owner.owner.silkActivity.openedFromPreview = true;
    }
}
