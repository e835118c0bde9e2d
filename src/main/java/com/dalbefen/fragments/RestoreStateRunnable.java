/*
 * Restores the drawing screen. It decides how the crystal balance is requested, prepares the
 * renderer in draw mode, and reopens the last document and texture from preferences. Once after
 * the splash, it also loads the ad config and shows ads. One-shot preference keys such as
 * updated_document and restore_texture are removed after use, so each applies once. The playback
 * controller's callback is set to a RefreshCanvasRunnable owned by this object.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.SilkMode;
import com.dalbefen.admanager.AdConfigRegistry;
import com.dalbefen.admanager.AdManager;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.misc.MiscUtils;

class RestoreStateRunnable implements Runnable {

        final MainSilkFragment fragment;

    RestoreStateRunnable(MainSilkFragment f) {
        fragment = f;
    }

        @Override
    public void run() {
        fragment.startedFromSplash = false;
        // Purchased items are restored only on first draw, while online, with push registration
        // present. Otherwise the balance is requested with no item.
        if (fragment.firstDraw && MiscUtils.isOnline(fragment.context) && fragment.pushRegistration != null) {
            if (fragment.prefs.getBoolean("restore_purchased_item", true)) {
                // When no push registration id is known yet, the balance request waits for the
                // registration callback.
                // Without Play services there is no id (null) and none will come: no waiting then.
                if (fragment.pushRegistration.getRegistrationId() != null
                        && fragment.pushRegistration.getRegistrationId().isEmpty()) {
                    fragment.pushRegistration.callback = new PurchaseCallback(this);

                } else//restore items
                {
                    CrystalManipulator.getInstance().requestBalance(fragment.pushRegistration.getRegistrationId(), true, true);
                }
            } else {
                // With item restore turned off, the same registration id is sent but the last flag
                // is false.
                CrystalManipulator.getInstance().requestBalance(fragment.pushRegistration.getRegistrationId(), true, false);
            }

            // Setting firstDraw to false sends later runs in this process to the else branch. The
            // stored false makes a later first draw request without restoring items.
            fragment.firstDraw = false;
            fragment.prefsEditor.putBoolean("restore_purchased_item", false);
            fragment.prefsEditor.commit();
        } else
        {
            CrystalManipulator.getInstance().requestBalance(null, false, false);
        }
        fragment.categoryDrawer.setVisibility(View.VISIBLE);
        fragment.silks.renderer.renderSurface();
        fragment.silks.renderer.clearStrokes();
        // A stored document of 0 means none; any other value is selected as the current track.
        int last = fragment.prefs.getInt("name_document", 0);
        fragment.silks.renderer.setMode(SilkMode.DRAW);

        if (last != 0) {
            fragment.silks.selectTrack(last);
            // updated_document marks the selected track available; the key is removed only when
            // current tracks exist to mark.
            if (fragment.prefs.getBoolean("updated_document", false)) {
                if (fragment.silks != null && fragment.silks.getCurrentTracks() != null) {
                    fragment.silks.getCurrentTracks().available = true;
                    fragment.prefsEditor.remove("updated_document").commit();
                }
            }
        }
        // A stored texture is applied with the current orientation and then removed, so it is
        // restored once; without one, the background drawable is cleared.
        if (fragment.prefs.getString("restore_texture", null) != null) {
            fragment.silkActivity.getBackgroundManager()
                    .applyTexture("" + fragment.prefs.getString("restore_texture",
                            null), true, fragment.hostActivity.getResources().getConfiguration().orientation);
            fragment.prefsEditor.remove("restore_texture").commit();
        } else {
            fragment.silkActivity.getBackgroundManager().clearDrawable();
        }
        fragment.colorPanel.setVisibility(View.VISIBLE);
        fragment.drawView.resetScale();
        fragment.silks.controller.setCallback(new RefreshCanvasRunnable(this));

        // Ads are set up only on the first run after the splash, because splashVisible is cleared
        // here.
        if (fragment.splashVisible) {
            AdConfigRegistry.getInstance().loadConfig(fragment.context);
                    fragment.splashVisible = false;
                    AdManager.getInstance()
                            .showBasicAd(fragment.hostActivity, fragment.mainLayout, fragment.context);
                    AdManager.getInstance()
                            .showEffectAd(fragment.hostActivity, fragment.mainLayout, fragment.context, fragment.effects, fragment.silkClient);
        }
        fragment.refreshClearUndo();
    }

}
