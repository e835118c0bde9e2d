package com.dalbefen.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.dalbefen.fragments.slide.SlideOnceTransition;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;

import java.io.File;

class CropImageListener implements DialogInterface.OnClickListener {

    final MainSilkFragment mMainSilkFragment;

    CropImageListener(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The crop is handled by an external activity, and its result returns under request code
        // 1066.
        Intent localIntent = new Intent("com.android.camera.action.CROP");
        localIntent.setType("image/*");

        // The current canvas is captured as a bitmap and handed to the cropper as a Uri.
        Uri fromImage = MiscUtils.getImageUri(mMainSilkFragment.context, mMainSilkFragment.getBitmap());

        localIntent.setDataAndType(fromImage, "image/*");
        localIntent.putExtra("crop", "true");
        // With a 1:1 aspect, the crop is always square.
        localIntent.putExtra("aspectX", 1);
        localIntent.putExtra("aspectY", 1);
        // 131072 is 0x20000, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        mMainSilkFragment.silkActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);

        // Landscape when the height is below the width; the square output side is the longer
        // side of the screen, the width in landscape and the height in portrait.
        if (localDisplayMetrics.heightPixels < localDisplayMetrics.widthPixels) {
            localIntent.putExtra("outputX", localDisplayMetrics.widthPixels);
            localIntent.putExtra("outputY", localDisplayMetrics.widthPixels);
        } else {
            localIntent.putExtra("outputX", localDisplayMetrics.heightPixels);
            localIntent.putExtra("outputY", localDisplayMetrics.heightPixels);
        }
        localIntent.putExtra("return-data", true);
        // The cropped file is written to tracksDir under cropImageKey.
        localIntent.putExtra("output", Uri.fromFile(new File(Meta.tracksDir, MainSilkFragment.cropImageKey )));
        // Zero matching activities means there is no cropper; the picture is then cropped in the
        // app's own picture screen, which sets the system wallpaper (useLocalImage false).
        if (mMainSilkFragment.context.getPackageManager().queryIntentActivities(localIntent, 0).size() != 0) {
            mMainSilkFragment.startActivityForResult(localIntent, 1066);
            return;
        }
        // no crop activity available: crop in the app's picture screen
        mMainSilkFragment.silkActivity.pictureTakerFragment.useLocalImage = false;
        new SlideOnceTransition(mMainSilkFragment.silkActivity, mMainSilkFragment.handler,
                mMainSilkFragment.silkActivity.pictureTakerFragment).start();
    }
}
