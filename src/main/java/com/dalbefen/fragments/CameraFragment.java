/*
 * Shows a live camera preview and captures a photo into a folder under the public Pictures
 * directory. createView inflates the layout, registers the surface callback and picks a
 * timestamped file name. onResume opens the camera and adds a one-shot layout listener that sizes
 * the preview. The surface callback starts the preview and sets canCapture, which the capture
 * action checks before shooting. onPause releases the camera and nulls the field, so camera is
 * only usable between onResume and onPause.
 */
package com.dalbefen.fragments;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.TrackRegistry;

import java.io.File;

public class CameraFragment extends BaseFragment {
    /**
     * Absolute path of the last saved photo, filled in by the picture callback after the file is
     * written.
     */
    String photoPath;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Camera camera;
    File storageDir;
    /**
     * Chosen once per createView, so every shot taken while that view exists writes over the same
     * file.
     */
    File photoFile;
    View rootView;

    CameraPreviewCallback previewCallback;

    final int defaultFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    final boolean shutterEnabled = true;
    /**
     * Capture gate: set once the preview runs, cleared while a picture is in flight, and set again
     * when the picture callback finishes or fails.
     */
    boolean canCapture = false;

    public CameraFragment(){}

    @Override
    public void attach(SilkFreeActivity silkActivity, Handler handler) {
        super.attach(silkActivity, handler);
        // loadContent starts this ToggleFlipper as the fragment's load sequence.
        loader = new ToggleFlipper(silkActivity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflaterArg, ViewGroup containerArg,
                                Bundle savedInstanceState) {
        rootView = inflaterArg.inflate(Layouts.camera_layout, containerArg, false);

        surfaceView = (SurfaceView) rootView.findViewById(Ids.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        // The push-buffer surface type is required for camera preview on older Android versions;
        // newer versions ignore it.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.previewCallback = new CameraPreviewCallback(this);
        surfaceHolder.addCallback(previewCallback);
        createStorageDir();
        // The name carries the current time in milliseconds, giving for example
        // photo_123456789.jpg inside the storage folder.
        photoFile = new File(storageDir.getPath() + "/photo_" + System.currentTimeMillis() + ".jpg");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is reopened on every resume because onPause releases it.
        camera = Camera.open(defaultFacing);
        // Sizing waits for a layout pass, because the surface view's width and height are still
        // zero before it.
        surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new CameraLayoutListener(this));
        Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_silk_camera_fragment_screen));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing lets other apps use the camera, and the null keeps a released handle from
        // being reused.
        if (camera != null)
            camera.release();
        camera = null;
    }

    /**
     * Picks a picture size whose two sides equal the screen's in either order; for example,
     * 1920x1080 matches a 1080x1920 screen. If nothing matches, the camera keeps its current
     * picture size. The method then resizes the surface view to the scaled preview frame.
     */
    void updatePreviewSize(boolean isFullScreen){
        /*
            --- Get portrait capture size ---
         */
        Display screenSize = hostActivity.getWindowManager().getDefaultDisplay();
        Camera.Parameters params = camera.getParameters();

        for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
            if ((size.width == screenSize.getWidth() || screenSize.getWidth() == size.height) &&
                    (size.width == screenSize.getHeight() || screenSize.getHeight() == size.height))
            {
                // This size is what we want!
                params.setPictureSize(size.width, size.height);
                break;
            }
        }

        camera.setParameters(params);

        /* --- Get preview frame dimensions --- */
        // regardless of the current orientation, we need to match the camera sensor size
        boolean needRotation = (surfaceView.getWidth() > surfaceView.getHeight());
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        RectF cameraFrameRectF = new RectF();
        RectF viewRectF = new RectF();
        viewRectF.set(0, 0, surfaceView.getWidth(), surfaceView.getHeight());

        if (needRotation) {
            cameraFrameRectF.set(0, 0, previewSize.width, previewSize.height);
        }
        else {
            // for portrait orientation, width and height of the sensor
            // are flipped
            cameraFrameRectF.set(0, 0, previewSize.height, previewSize.width);
        }

        Matrix scaleMatrix = new Matrix();

        // Fit example: a 1080x1440 frame mapped into a 1080x1920 view scales by min(1, 1920/1440)
        // = 1, so the frame stays 1080x1440.
        if (!isFullScreen) {
            /*
                we'll fit the camera view inside the surface view
                and preserve camera's width & height ratio
                (black bars on top and bottom)
             */
            scaleMatrix.setRectToRect(cameraFrameRectF, viewRectF, Matrix.ScaleToFit.START);
        }
        else {
            /*
                we will fill the entire view with camera image,
                cropping if necessary, preserving the
                width : height ratio
             */
            scaleMatrix.setRectToRect(viewRectF, cameraFrameRectF, Matrix.ScaleToFit.START);
            // Mapping the view onto the frame and then inverting gives a scale that covers the
            // view. For a 1080x1920 view and a 1080x1440 frame, the forward scale is 0.75 and the
            // inverse is 1.333, which turns the frame into 1440x1920.
            scaleMatrix.invert(scaleMatrix);
        }

        // mapRect transforms the rect in place. Both rects start at the origin and START keeps the
        // top-left corner there, so right and bottom become the new width and height.
        scaleMatrix.mapRect(cameraFrameRectF);

        // In fill mode the view can end up larger than its parent, for example 1440 wide on a
        // 1080-wide screen; the overflow is the crop.
        surfaceView.getLayoutParams().height = (int) cameraFrameRectF.bottom;
        surfaceView.getLayoutParams().width = (int) cameraFrameRectF.right;
    }

    /**
     * Turns display rotation into degrees and combines it with the sensor orientation of the given
     * camera.
     */
    void setCameraOrientation(int cameraId) {
        int degrees = 0;
        int rotation = hostActivity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // For example, a sensor at 90 with the display at 0 gives 90 + 360 = 450, and 450 %
            // 360 = 90. Adding 360 keeps the sum from going negative.
            result = info.orientation + (360 - degrees);
        } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, a display at 0 with a sensor at 270 gives 360 - 0 - 270 + 360 = 450,
            // which becomes 90 after the modulo.
            result = 360 - degrees - info.orientation + 360;
        }

        camera.setDisplayOrientation(result % 360);
    }

    private void createStorageDir() {
        // The folder name comes from a string resource; mkdirs also creates any missing parent
        // folders.
        storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), getString(StringResources.pictures_storage_directory));
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
    }

    @Override
    public void loadContent() {
        this.loader.start();
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        // Registry entries keyed by view name: the title shows the open-camera text with a back
        // arrow, and the OK icon runs a capture.
        TrackRegistry.tracksByName.put("title_text", new ActionItem(
                context.getString(StringResources.open_camera), DrawableResources.left_arrow, null, true
        ));
        TrackRegistry.tracksByName.put("menu_element_icon_ok", new ActionItem(
                null, DrawableResources.ok_icon, new CaptureRunnable(this), false
        ));
    }
}
