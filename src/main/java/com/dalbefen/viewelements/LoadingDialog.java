/*
 * Shows a rotating loader image in a transparent dialog. The spinner sits either inside a
 * RelativeLayout the caller supplies or in a full-size layout set as the dialog's content. Both
 * constructors attach a touch listener that runs cancelAction on a touch down, so setCancelAction
 * decides what tapping the loader does. show starts an endless spin; hideLoader and dismissLoader
 * hide the dialog and stop the spin, and only dismissLoader detaches the spinner from a supplied
 * container.
 */
package com.dalbefen.viewelements;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbefen.DimenResourceIds;
import com.dalbefen.DrawableResources;
import com.dalbefen.StyleIds;

public class LoadingDialog extends Dialog {
    View spinner;
    Runnable cancelAction;
    private RelativeLayout container;

    /* Spinner is centered inside the given container */
    public LoadingDialog(Context context, RelativeLayout container) {
        super(context, StyleIds.TransparentProgressDialog);
        this.container = container;
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wmlp);
        setTitle(null);
        // Cancelable is off while the window is set up and switched back on at the end, so the
        // back key can cancel the finished dialog.
        setCancelable(false);
        setOnCancelListener(null);
        spinner = new ImageView(context);
        spinner.setBackgroundResource(DrawableResources.loader_static);
        int size = (int) context.getResources().getDimension(DimenResourceIds.loader_size);
        spinner.setLayoutParams(new ContainerCenteredParams(this, size, size));
        // The spinner lives in the caller's container rather than in the dialog window, and this
        // replaces the container's own touch listener.
        container.addView(spinner);
        container.setOnTouchListener(new ContainerTouchListener(this));
        setCancelable(true);
    }

    /* Spinner is centered in a full-size layout added as content view */
    public LoadingDialog(Context context) {
        super(context, StyleIds.TransparentProgressDialog);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wmlp);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        spinner = new ImageView(context);
        spinner.setBackgroundResource(DrawableResources.loader_static);
        int size = (int) context.getResources().getDimension(DimenResourceIds.loader_size);
        spinner.setLayoutParams(new SpinnerCenteredParams(this, size, size));
        layout.addView(spinner);
        layout.setOnTouchListener(new LoaderTouchListener(this));
        // The layout is sized MATCH_PARENT inside the dialog window, so its touch listener sees
        // taps across the whole content area.
        addContentView(layout, params);
        setCancelable(true);
    }

    /**
     * Full teardown: a supplied container also loses the spinner view, while in the content-view
     * case the spinner stays in the layout but is GONE.
     */
    public void dismissLoader() {
        hide();
        spinner.clearAnimation();
        spinner.setVisibility(View.GONE);
        if (container != null)
            container.removeView(spinner);
    }

    /**
     * The spinner stays attached and INVISIBLE, so it keeps its space in the layout.
     */
    public void hideLoader() {
        hide();
        spinner.clearAnimation();
        spinner.setVisibility(View.INVISIBLE);
    }

    public void setCancelAction(Runnable action) {
        this.cancelAction = action;
    }

    @Override
    public void show() {
        super.show();
        // Pivots of 0.5 relative to self turn the spinner about its own center: one full turn
        // every 2000 ms at linear speed, repeating until clearAnimation.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(2000);
        // Each show builds a new animation that replaces any earlier one.
        spinner.setAnimation(rotate);
        spinner.startAnimation(rotate);
    }

}
