/*
 * Loads a picture from a content Uri or a web address on a worker thread and shows it in the
 * picker's image view. onPreExecute adds a centred progress loader to the owner's container on the
 * UI thread, and doInBackground decodes the stream. onPostExecute shrinks a bitmap larger than the
 * given bounds before displaying it. Results go into the owning PictureTakerFragment's bitmap,
 * imageWidth, imageHeight and loadingBar fields, which rotation reads later. On a failed load it
 * calls the owner's loadContent and shows an error toast.
 */
package com.dalbefen.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.misc.MiscUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

class LoadImageSourceTask extends AsyncTask<String, Void, Bitmap>  {

    final PictureTakerFragment owner;
    private ImageView imageView;

    /**
     * Bounds the shown bitmap may exceed before it is scaled down; the fragment passes the screen
     * width and height.
     */
    int width;
    int height;

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmapFromSource(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    public LoadImageSourceTask(PictureTakerFragment owner, ImageView imageView, int width, int height) {
        this.owner = owner;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The loader is stored on the owner so that showBitmap can hide it after the load; it is a
        // 70 dp square centred in the RelativeLayout container.
        owner.loadingBar = MiscUtils.createProgressLoader(owner.getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MiscUtils.dpToPixels(owner.getActivity(), 70), MiscUtils.dpToPixels(owner.getActivity(), 70));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        owner.loadingBar.setLayoutParams(params);
        owner.container.addView(owner.loadingBar);
        owner.loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the worker thread, and only params[0] is read; a null result is how showBitmap
     * learns that the load failed.
     */
    protected Bitmap loadBitmapFromSource(String[] params) {
        java.io.FileInputStream bitmapStream = null;
        Bitmap image = null;
        // Content Uris are opened through the content resolver, which reads owner.imageUri, not
        // params[0]. Every other string goes to new URL, and any exception there leaves image null.
        if (params[0].contains("content://")) {
            // From KitKat the descriptor is wrapped in an AutoCloseInputStream, so closing
            // bitmapStream below also closes the descriptor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ParcelFileDescriptor imageDescriptor = null;
                try {
                    imageDescriptor = owner.getActivity().getContentResolver().openFileDescriptor(owner.imageUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                if (imageDescriptor != null) {
                    bitmapStream = new ParcelFileDescriptor.AutoCloseInputStream(imageDescriptor);
                }
            } else {
                try {
                    bitmapStream = (FileInputStream)owner.getActivity().getContentResolver().openInputStream(owner.imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (SecurityException e2) {
                    e2.printStackTrace();
                }
            }
            // Reached even when neither branch opened a stream and bitmapStream is still null.
            image = BitmapFactory.decodeStream(bitmapStream);
            if (bitmapStream != null) {
                try {
                    bitmapStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String url = params[0];
            try {
                URL url2 = new URL(url);
                java.io.InputStream webStream = url2.openStream();
                // The inner finally closes the web stream even if decoding throws; the outer catch
                // then logs the exception and leaves image null.
                try {
                    image = BitmapFactory.decodeStream(webStream);
                } finally {
                    webStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Scales down only when both sides exceed the bounds. With 1080x1920 bounds, a 4000x3000 image
     * has width 4000 > 1080 and height 3000 > 1920, so it is fitted. A 2000x1000 image is kept as
     * is, because 1000 is not above 1920.
     */
    protected void showBitmap(Bitmap result) {
        if (result != null) {
            if ((result.getHeight() > height) && (result.getWidth() > width)) {
                owner.bitmap = owner.scaleBitmapToFit(result, width, height);
                // scaleBitmapToFit returns null after an OutOfMemoryError, so the unscaled bitmap
                // is shown instead.
                if (owner.bitmap == null) {
                    owner.bitmap = result;
                }
            } else {
                owner.bitmap = result;
            }

            imageView.setImageBitmap(owner.bitmap);
            // These sizes are what RotateBitmapRunnable rescales the bitmap to before each turn.
            owner.imageHeight = owner.bitmap.getHeight();
            owner.imageWidth = owner.bitmap.getWidth();
            owner.loadingBar.setAnimation(null);
            owner.loadingBar.setVisibility(View.GONE);
        } else {
            owner.loadContent();
            Toast.makeText(owner.getActivity(), owner.getActivity().getString(StringResources.picture_tacker_crash), Toast.LENGTH_LONG).show();
        }
    }
}
