/*
 * Shows a picture chosen for the background in a zoomable view, lets the user turn it in quarter
 * steps, and offers a confirm item that applies the framed result. createView resolves the source
 * from imageUri or imagePath. Web and content sources go to LoadImageSourceTask and local files to
 * LoadScaledBitmapTask; when useLocalImage is false, the main fragment's bitmap is used instead.
 * Those tasks, RotateBitmapRunnable and ApplyImageRunnable share this fragment's package fields,
 * so bitmap, imageWidth and imageHeight must be set before rotate or apply runs.
 */
package com.dalbefen.background;

import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.misc.TrackRegistry;

import java.io.File;

public class PictureTakerFragment extends BaseFragment {

    View rootView;
    RelativeLayout container;
    TouchImageView imageView;
    ProgressBar loadingBar;
    /**
     * Set when a new picture is chosen; cleared by ApplyImageRunnable once it is applied.
     */
    public Boolean busy = false;

    Uri imageUri;
    /**
     * RotateBitmapRunnable reads this field but puts its rescaled copy in scaledBitmap and the
     * rotated one only in the view, so each turn starts from this unrotated image.
     */
    Bitmap bitmap;
    Bitmap scaledBitmap;
    /**
     * Quarter turns applied so far: the view shows the bitmap rotated by rotationCount * 90
     * degrees, and startCrop resets it to 0.
     */
    int rotationCount = 0;
    int imageHeight = 0;
    int imageWidth = 0;

    /**
     * False makes createView use the main fragment's bitmap, and makes ApplyImageRunnable set the
     * system wallpaper instead of the app background.
     */
    public boolean useLocalImage = true;
    public String imagePath;
    int screenHeight;
    int screenWidth;
    int wallpaperHeight;
    int wallpaperWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void attach(SilkFreeActivity silkActivity, Handler handler) {
        super.attach(silkActivity, handler);
        loader = new ToggleFlipper(silkActivity, handler, this);
    }

    /**
     * Queries the MediaStore DATA column for the Uri. With no cursor, the Uri text itself is taken
     * as a file path. Any exception gives null, which createView replaces with the Uri string.
     */
    private String getPathFromUri(Uri imageUri) {
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            ContentResolver cr = getActivity().getContentResolver();
            Cursor cursor = cr.query(imageUri, projection, null, null, null);
            String imagePath;

            if (cursor != null) {
                try {
                    // On an empty cursor, getString throws and the outer catch returns null.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    imagePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
            } else {
                imagePath = new File(imageUri.toString()).getAbsolutePath();
            }
            return imagePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(Layouts.picture_taker, container, false);
        this.container = (RelativeLayout) rootView.findViewById(Ids.tacker_main_layout);

        imageView = (TouchImageView)rootView.findViewById(Ids.tacker_box);
        imageView.setMaxZoom(20f);
        // Screen size in pixels; it bounds both loading tasks and the capture taken on apply.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        if (useLocalImage) {
            if (imageUri != null) {
                if (imageUri.toString().contains("file:///")) {
                    imagePath = imageUri.toString().substring(7);
                } else {
                    String path = getPathFromUri(imageUri);
                    if (path != null) imagePath = path;
                    else imagePath = imageUri.toString();
                }
            }
            // Sources with a scheme need the network and go to LoadImageSourceTask; anything else
            // is read as a file. When imageUri is null, imagePath must already be set.
            if (imagePath.contains("https:/") || imagePath.contains("http:/") || imagePath.contains("www:/") || imagePath.contains("content://")) {
                if (!MiscUtils.isOnline(getActivity())) {
                    Toast.makeText(getActivity(), getActivity().getString(StringResources.internet_not_available), Toast.LENGTH_LONG).show();
                    loadContent();
                    return rootView;
                }
                new LoadImageSourceTask(this, imageView, screenWidth, screenHeight).execute(imagePath);
            } else {
                // The loader is created here because LoadScaledBitmapTask has no onPreExecute, and
                // its onPostExecute hides this loader.
                loadingBar = MiscUtils.createProgressLoader(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MiscUtils.dpToPixels(getActivity(), 70), MiscUtils.dpToPixels(getActivity(), 70));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                loadingBar.setLayoutParams(params);
                this.container.addView(loadingBar);
                loadingBar.setVisibility(View.VISIBLE);
                new LoadScaledBitmapTask(this).execute();
            }
        } else {
            bitmap = Bitmap.createBitmap(silkActivity.mainFragment.getBitmap());
            imageHeight = bitmap.getHeight();
            imageWidth = bitmap.getWidth();
            imageView.setImageBitmap(bitmap);
        }

        return rootView;
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight, keeping its ratio and filling the tighter
     * side. For 4000x3000 (ratio 1.33) into 1080x1920 (ratio 0.5625), the box ratio is not larger,
     * so the width is 1080 and the height is 1080 / 1.333 = 810. Returns null for a null or
     * zero-height bitmap, or on OutOfMemoryError.
     */
    public Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        Bitmap scaledBitmap = null;
        try {
            if ((bitmap == null) || (bitmap.getHeight() == 0))
                return null;

            float bitmapAspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            float maxAspectRatio = (float) maxWidth / maxHeight;

            int targetWidth, targetHeight;

            if (maxAspectRatio > bitmapAspectRatio) {
                targetHeight = maxHeight;
                targetWidth = (int) (maxHeight * bitmapAspectRatio);
            } else {
                targetWidth = maxWidth;
                targetHeight = (int) (maxWidth / bitmapAspectRatio);
            }

            // the helper takes the height before the width
            scaledBitmap = MiscUtils.scaleBitmap(bitmap, targetHeight, targetWidth);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * Draws the view as it currently appears onto a new ARGB_8888 bitmap of the given size over a
     * black fill.
     */
    public static Bitmap captureView(View v, int canvasWidth, int canvasHeight) {
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        c.drawColor(Color.BLACK);
        v.draw(c);
        return bitmap;
    }

    /**
     * Starts the crop of a new picture from its unrotated state.
     */
    public void startCrop() {
        rotationCount = 0;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public void loadContent() {
        loader.start();
    }

    @Override
    protected void registerMenuElements() {
        TrackRegistry.tracksByName.put("menu_element_icon_other", new ActionItem(null, DrawableResources.rotate_icon, new RotateBitmapRunnable(this), true));
        TrackRegistry.tracksByName.put("menu_element_icon_ok", new ActionItem(null, DrawableResources.ok_icon, new ApplyImageRunnable(this), false));
    }

    /**
     * Centres bm on a black w by h canvas. When the configuration orientation and the one
     * MiscUtils reports differ, bm is first turned 90 degrees and the offsets use h and w swapped.
     * Unrotated example: 1080x1920 on 1920x1920 is drawn at x 420, y 0. On OutOfMemoryError, null
     * or the partly drawn canvas is returned.
     */
    public Bitmap composeCenteredBitmap(Bitmap bm, int w, int h) {
        Bitmap bitmap = null;
        Matrix cameraRotateMatrix = new Matrix();
        try {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas currentSurface = new Canvas(bitmap);
            currentSurface.drawColor(Color.BLACK);

            // rotate when the configuration orientation and the screen orientation disagree
            if ((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && MiscUtils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT)
                    || (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && MiscUtils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE)) {
                cameraRotateMatrix.setRotate(90);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), cameraRotateMatrix, true);
                currentSurface.drawBitmap(rotatedBitmap, (h - bm.getHeight()) / 2, (w - bm.getWidth()) / 2, paint);
            } else {
                currentSurface.drawBitmap(bm, (w - bm.getWidth()) / 2, (h - bm.getHeight()) / 2, paint);
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        return bitmap;
    }
}
