package com.dalbefen.background;

import android.view.View;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.misc.MiscUtils;

/**
 * Owned textures are applied right away, not fit to screen, for the current orientation. Otherwise
 * a purchase is attempted, but only while online.
 */
class SetButtonClickListener implements View.OnClickListener {

    final PreviewBackgroundFragment owner;

    SetButtonClickListener(PreviewBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.owned) {
            owner.silkActivity.getBackgroundManager().setFitToScreen(false);
            owner.silkActivity.getBackgroundManager().applyTexture(owner.wallpaperKey, true, owner.getActivity().getResources().getConfiguration().orientation);
            owner.applyWallpaper();
        } else {
            if (MiscUtils.isOnline(owner.getActivity()))
                owner.networkManager.purchaseBackground(owner.wallpaperKey.substring(2), new PurchaseCallback(this));
            else
                Toast.makeText(owner.getActivity(), owner.getActivity().getString(StringResources.internet_not_available), Toast.LENGTH_SHORT).show();
                  }
    }
}
