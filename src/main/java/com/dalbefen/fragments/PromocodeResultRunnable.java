/*
 * Acts on one promo-code result once it is back on the handler's thread. It first hides any
 * loading dialog that is showing, then branches on the error type. Easter-egg codes open a debug
 * overlay or a server chooser, success walks the comma-separated reward entries and grants each
 * one, and failures show a toast.
 */
package com.dalbefen.fragments;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.telvirio.PopupHelper;
import com.telvirio.promocodes.PromocodeManager;
import com.dalbefen.DrawableResources;
import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;

import java.util.ArrayList;
import java.util.Arrays;

class PromocodeResultRunnable implements Runnable {
    final PromocodeResultCallback listener;
    final PromocodeManager.ErrorType type;
    final String message;

    PromocodeResultRunnable(PromocodeResultCallback listener, PromocodeManager.ErrorType type, String message) {
        this.listener = listener;
        this.type = type;
        this.message = message;
    }

    public void run() {
        // Checking isShowing as well as null means a dialog that is already hidden is left alone.
        if (listener.fragment.loadingDialog != null && listener.fragment.loadingDialog.isShowing()) {
            listener.fragment.loadingDialog.hide();
        }

        if (type == PromocodeManager.ErrorType.EASTER_EGG) {
            // Easter-egg text is compared with two string resources: one starts a thread for
            // DebugInfoTask, the other opens the server chooser, and any other text does nothing.
            if (message.equals(listener.context.getString(StringResources.debug_us))) {
                new Thread(new DebugInfoTask(this)).start();
            } else if (message.equals(listener.context.getResources().getString(StringResources.debug_andrey))) {
                listener.fragment.networkManipulator.debugMode = true;
                // The last item must stay the custom-entry option, since ServerChoiceClickListener
                // treats the final index as a request for a typed address.
                final String[] items = {"http://app-backend.example/", "http://192.168.1.55/", "stage.app-backend.example/",
                        "http://192.168.1.114/", "http://192.168.1.161/", "Enter yours"};
                AlertDialog.Builder builder = new AlertDialog.Builder(listener.fragment.silkActivity);
                builder.setTitle("sdfhsj");
                builder.setSingleChoiceItems(new ArrayAdapter<String>(listener.fragment.silkActivity,
                        android.R.layout.select_dialog_singlechoice,
                        items), -1, new NoOpDialogClickListener(this));
                // Ok reads the checked row; the list starts with -1, so nothing is checked until
                // the user taps a row.
                builder.setPositiveButton("Ok", new ServerChoiceClickListener(this, items));
                builder.show();
            }
        } else if (type == PromocodeManager.ErrorType.NONE) {
            // The reward is a comma-separated list; numeric entries are crystal amounts
            String[] reward = message.split(",");
            for (String item : reward) {
                // Non-numeric entries leave crystals at -1 and fall through to the named checks; "
                // 5" with a space does not parse.
                int crystals = -1;
                try {
                    crystals = Integer.parseInt(item);
                } catch (NumberFormatException nfe) {
                }
                // A numeric entry shows the congratulation popup with the amount and requests a
                // fresh crystal balance.
                if (crystals != -1) {
                    PopupHelper.showGreetingPopup(listener.fragment.hostActivity, String.format(listener.fragment
                            .getString(StringResources.promocode_crystals_congratulation), crystals), "",
                            DrawableResources.crystal_popup_image, listener.fragment.mainLayout, null);
                    CrystalManipulator.getInstance().requestBalance(null, false, false);
                } else if (item.equals("feature_multibrush")) {
                    listener.fragment.splashDone = true;
                    listener.fragment.resetMultibrush();
                } else if (item.contains("background")) {
                    // The suffix after the last underscore names the background: an entry ending
                    // in _7 is saved as bg7 and shown in the toast.
                    listener.fragment.silkActivity.getBackgroundManager().saveName("bg" +
                            item.substring(item.lastIndexOf('_') + 1));
                    Toast.makeText(listener.fragment
                            .getActivity(), listener.fragment.getActivity().getString(
                            StringResources.promocode_open_background) + item.substring(item.lastIndexOf
                            ('_') + 1), Toast.LENGTH_SHORT).show();
                } else if (item.contains("brush_gift")) {
                    // The suffix after the last underscore becomes a boolean preference that is
                    // set to true and committed.
                    listener.fragment.prefsEditor.putBoolean(item.substring(item.lastIndexOf('_') + 1), true).commit();
                } else if (new ArrayList<>(Arrays.asList("brush_effects_full", "brush_effects",
                        "brush_effects_fire", "brush_effects_ice", "brush_effects_neon")).contains(item)) {
                    listener.fragment.enableBrushEffect(item);
                } else {
                    Toast.makeText(listener.context, StringResources.wrong_promocode, Toast.LENGTH_LONG).show();
                }
            }

        } else if (type == PromocodeManager.ErrorType.NO_INTERNET) {
            // A network failure gets its own short toast, and every other error type falls through
            // to the wrong-code message.
            Toast.makeText(listener.context, StringResources.internet_not_available, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(listener.context, StringResources.wrong_promocode, Toast.LENGTH_LONG).show();
        }
    }
}
