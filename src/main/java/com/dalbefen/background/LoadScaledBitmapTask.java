/*
 * Decodes a local image file with screen-sized sampling on a worker thread. If the result is still
 * larger than the screen in both directions it is fitted further, then shown in the owner's image
 * view. imagePath must be set and loadingBar created before execute, as createView does.
 */
package com.dalbefen.background;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.misc.MiscUtils;

class LoadScaledBitmapTask extends AsyncTask<Void, Void, Bitmap>  {

    final PictureTakerFragment owner;

    LoadScaledBitmapTask(PictureTakerFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadScaledBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showLoadedBitmap(result);
    }

    protected Bitmap loadScaledBitmap(Void... params) {
        // owner.bitmap is written here on the worker thread, before onPostExecute runs; a null
        // leads to the error path in showLoadedBitmap.
        owner.bitmap = MiscUtils.decodeSampledBitmap(owner.imagePath, owner.screenWidth, owner.screenHeight);

        // If scaleBitmapToFit runs out of memory it returns null, so owner.bitmap becomes null and
        // the error path runs.
        if ((owner.bitmap != null) && (owner.bitmap.getHeight() != 0) && (owner.bitmap.getHeight() > owner.screenHeight) && (owner.bitmap.getWidth() > owner.screenWidth)) {
            owner.bitmap = owner.scaleBitmapToFit(owner.bitmap, owner.screenWidth, owner.screenHeight);
        }

        return owner.bitmap;
    }

    protected void showLoadedBitmap(Bitmap result) {
        super.onPostExecute(result);
        if (result != null) {
            owner.imageHeight = result.getHeight();
            owner.imageWidth = result.getWidth();
            owner.imageView.setImageBitmap(result);
            owner.loadingBar.setAnimation(null);
            owner.loadingBar.setVisibility(View.GONE);
        } else {
            owner.loadContent();
            Toast.makeText(owner.getActivity(), owner.getActivity().getString(StringResources.picture_tacker_crash), Toast.LENGTH_LONG).show();
        }
    }
}
