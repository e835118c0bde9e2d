package com.ralvano;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.misc.Meta;
import com.ralvano.freeversion.SilkFreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part and no more. It starts SilkFreeActivity, lets its looper run
 * through the splash, where a tap continues (to the track picker, or to the drawing screen, where
 * a finger draws a Z), prints what the screen holds and saves a picture of the window under target/.
 * Run by the README's start commands (the surefire execution "start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Harness.network();
        Activity activity = Robolectric.buildActivity(SilkFreeActivity.class).setup().get();
        Harness.play(4000);
        show(activity, "start");
        if (Meta.isLiveWallpaperBuild) {
            activity.findViewById(Ids.main_layout).performClick();
            Harness.play(3000);
        } else {
            Harness.pastSplash((SilkFreeActivity) activity);
            // a finger draws a Z
            Harness.stroke(((SilkFreeActivity) activity).mainFragment, 10, 80, 100, 240, 100, 80, 380, 240, 380);
            Harness.play(1000);
        }
        show(activity, "next");
    }

    static void show(Activity activity, String step) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = "target/start-" + Meta.buildType + "-" + step;
        System.out.println("== " + name + ".png");
        print(root, "");
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        compose(root, canvas);
        File file = new File(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The compositor's part: each SurfaceView's last frame where the view is, with every shown view
     * that the window draws after it (its later siblings and those of each of its ancestors) laid
     * over the frame again.
     */
    static void compose(View view, Canvas canvas) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Bitmap frame = child instanceof SurfaceView ? SurfaceHost.frameOf((SurfaceView) child) : null;
            if (frame != null && child.isShown()) {
                drawAt(child, canvas, frame);
                for (View at = child; at.getParent() instanceof ViewGroup; at = (View) at.getParent()) {
                    ViewGroup parent = (ViewGroup) at.getParent();
                    for (int j = parent.indexOfChild(at) + 1; j < parent.getChildCount(); j++) {
                        if (parent.getChildAt(j).isShown()) drawAt(parent.getChildAt(j), canvas, null);
                    }
                }
            }
            compose(child, canvas);
        }
    }

    static void drawAt(View view, Canvas canvas, Bitmap frame) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        canvas.save();
        canvas.translate(at[0], at[1]);
        if (frame != null) canvas.drawBitmap(frame, 0, 0, null);
        else view.draw(canvas);
        canvas.restore();
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Resources.NotFoundException e) {
            id = "";
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
