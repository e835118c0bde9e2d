/*
 * Full-screen base activity that builds a silk canvas controller sized to the default display and
 * keeps the screen on while its window is attached. It records the display rotation at creation.
 * When a rotation is pending and the new orientation agrees with the saved preference, it resizes
 * the controller by the rotation change and resets the view's scale. Pausing dismisses and drops
 * the progress dialog and stops drawing, and resuming restarts drawing.
 */
package com.dalbefen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.dalbefen.silkelements.SilkCanvasController;
import com.dalbefen.viewelements.SilkDrawView;

public class BaseSilkActivity extends Activity  {

    /**
     * UI handler
     */
    protected Handler handler = new Handler();

    /**
     * Progress dialog, dismissed on pause
     */
    protected Dialog progressDialog;

    /**
     * Shared preferences and their editor
     */
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor preferencesEditor;

    /**
     * Canvas controller
     */
    protected SilkCanvasController silkController;

    /**
     * View that draws the silk
     */
    protected SilkDrawView drawView;

    protected Display display;

    /**
     * Rotation index, 0 to 3, last applied to the controller; each resize is measured from it.
     */
    protected int lastRotation;

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Taken before the controller is built, so the first resize counts from the rotation at
        // creation.
        lastRotation = display.getRotation();

        silkController = new ActivitySilkController(this);
        silkController.initialize(display.getWidth(), display.getHeight(), this, this);

        boolean slow = false;


        if (slow) silkController.getState().halveScale();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();

        // 0, which is also the default, means landscape is expected; any other value means
        // non-landscape, per the check in onConfigurationChanged.
        savedOrientation = preferences.getInt("orientation", 0);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    int savedOrientation;
    boolean rotationPending = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Apply a pending rotation only once the orientation matches the saved setting
        if (rotationPending &&
                (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ==
                        (savedOrientation == 0)) {
            int rotation = display.getRotation();
            // An unchanged index leaves rotationPending set, so a later configuration change is
            // checked again.
            if (rotation != lastRotation) {
                // The angle is (last minus new) mod 4 times 90, using Java's signed remainder:
                // going from 0 to 1 gives -90, and from 3 to 0 gives 270.
                silkController.resize(
                        display.getWidth(),
                        display.getHeight(),
                        (lastRotation - rotation) % 4 * 90,
                        newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
                drawView.resetScale();
                lastRotation = rotation;
                rotationPending = false;
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Nulled so HideDialogRunnable and ShowErrorToastRunnable, which test for null, do nothing
        // after a pause.
        progressDialog = null;
        drawView.stopDrawing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // drawView is dereferenced here and in onPause without a check, so it must be set before
        // the first resume.
        drawView.startDrawing();
    }
}
