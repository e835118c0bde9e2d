/*
 * Static helpers for colours, matrix point mapping, bitmap sizing and decoding, file copying and
 * zipping, account lookup, device state and a spinning progress view. Several methods share
 * class-wide scratch state: matrix and matrixValues for point mapping, and one 1024-byte buffer
 * for copyStream and readAsString, so calls that touch the same scratch object reuse it. Bitmap
 * decoding takes two passes: the first reads only the bounds, and the second decodes with a sample
 * size computed from them.
 */
package com.dalbefen.misc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalbefen.DrawableResources;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class MiscUtils {

    /**
     * Scratch array refilled by mapPoints on each call; its contents hold only until the next
     * call.
     */
    private static float[] matrixValues = new float[9];
    /**
     * Scratch matrix overwritten with the inverse on every inverseMapPoints call.
     */
    private static Matrix matrix = new Matrix();

    /**
     * Adds 255*lightenIndex to each of red, green and blue, clamps to 0..255 and floors; a
     * negative index darkens. The alpha byte is dropped, so the result's top byte is 0. Example:
     * 0x336699 with 0.1 gives red 51+25.5=76.5, floored to 76, then green 127 and blue 178, so the
     * result is 0x4C7FB2.
     */
    public static int lightenColor(int rgb, double lightenIndex) {
        int r = (rgb & 0xFF0000) >> 16;
        r = (int) Math.floor(Math.max( 0, Math.min(255, r + 255 * lightenIndex)));
        int g = (rgb & 0x00FF00) >> 8;
        g = (int) Math.floor(Math.max(0, Math.min(255, g + 255 * lightenIndex)));
        int b = (rgb & 0x0000FF);
        b = (int) Math.floor(Math.max(0, Math.min(255, b + 255 * lightenIndex)));
        return r << 16 | g << 8 | b;
    }

    /**
     * Subtracts each channel from 255, and drops alpha as lightenColor does. Example: 0x336699
     * becomes 0xCC9966.
     */
    public static int invertColor(int rgb) {
        int r = (rgb & 0xFF0000) >> 16;
        r = 255 - r;
        int g = (rgb & 0x00FF00) >> 8;
        g = 255 - g;
        int b = (rgb & 0x0000FF);
        b = 255 - b;
        return r << 16 | g << 8 | b;
    }

    /**
     * Writes the inverse of matrix into the static scratch matrix and maps the points through it
     * in place, so the returned array is the argument itself, holding x,y pairs.
     */
    public static float[] inverseMapPoints(Matrix matrix, float [] points)
    {
        matrix.invert(MiscUtils.matrix);
        MiscUtils.matrix.mapPoints(points);
        return points;

    }

    /**
     * Applies only the affine part of the matrix to the first point (points[0], points[1]) and
     * returns a new two-element array; the perspective entries are not read. Example: scale 2 and
     * x-translation 10 map (3,4) to (16,8).
     */
    public static float[] mapPoints(Matrix matrix, float [] points) {
        matrix.getValues(MiscUtils.matrixValues);
        float [] values = MiscUtils.matrixValues;
        float x = values[Matrix.MSCALE_X] * points[0] + values[Matrix.MSKEW_X] * points[1] + values[Matrix.MTRANS_X];
        float y = values[Matrix.MSKEW_Y] * points[0] + values[Matrix.MSCALE_Y] * points[1] + values[Matrix.MTRANS_Y];
        return new float[] {x, y};
    }

    public static boolean isOnline(Context context) {
        // A null active network means no connection and gives false; a network that is still
        // connecting already counts as online.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Scales by densityDpi/160 and truncates toward zero. Example: 480 dpi and 70 dp give 3.0*70 =
     * 210 pixels.
     */
    public static int dpToPixels(Context context, int dps) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.densityDpi/160F * dps);
    }

    public static int[] getImageDimensions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated and the return value of
        // decodeFile is ignored; the size comes back through outWidth and outHeight.
        options.inJustDecodeBounds = true;
        options.inScaled = true;
        BitmapFactory.decodeFile(path, options);
        return new int [] {options.outWidth, options.outHeight};
    }

    /**
     * Returns the largest power of two strictly below the smaller of the two downscale ratios, or
     * 1. Example: 4000x3000 to 500x500 gives ratios 8 and 6, so the minimum is 6; the loop goes 1,
     * 2, 4 and stops because 8 is not below 6. A minimum ratio of exactly 8 also yields 4.
     */
    public static int calculateInSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Zero requested sizes are raised to 1 so the integer divisions below cannot divide by
        // zero.
        if(reqHeight == 0)
            reqHeight = 1;
        if(reqWidth == 0)
            reqWidth = 1;
        int scaleWidth = srcWidth / reqWidth, scaleHeight = srcHeight / reqHeight;
        // Integer division truncates. Keeping the smaller ratio, together with the strict
        // comparison in the loop, leaves both sampled sides above the requested size.
        int maxScale = Math.min(scaleWidth, scaleHeight);

        while(inSampleSize << 1 < maxScale)
            inSampleSize <<= 1;
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight, false);
    }

    /**
     * Reads the bounds first, then decodes with SampledBitmapOptions, which derives inSampleSize
     * from those bounds and sets inMutable when asked.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight, boolean mutable) {
        int[] dimensions = getImageDimensions(path);
        return BitmapFactory.decodeFile(path, new SampledBitmapOptions(dimensions, reqWidth, reqHeight, mutable));

    }

    /**
     * Under the NOKIA build type, returns the first account of any type whose name matches the
     * email pattern; otherwise returns the first account of type com.google. Returns null when
     * nothing matches.
     */
    public static String getAccountEmail(Context context) {
        String google_account = null;
        if(Meta.buildType == Meta.BuildType.NOKIA) {
            Account[] accounts = AccountManager.get(context).getAccounts();
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            for (Account account : accounts) {
                if (pattern.matcher(account.name).matches()) {
                    google_account = account.name;
                    break;
                }
            }
        } else {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if(accounts.length > 0) {
                google_account = accounts[0].name;
            }
        }
        return google_account;
    }

    /**
     * Shared by copyStream and readAsString.
     */
    private static final byte[] buffer = new byte[1024];

    /**
     * Creates the target if it is missing, then copies. copyStream closes the given stream as well
     * as the new output stream.
     */
    public static void copyToFile(InputStream stream, File to) throws IOException {
        if(!to.exists())
            to.createNewFile();
        copyStream(stream, new FileOutputStream(to));
    }

    public static void copyFile(File from, File to) throws IOException {
        if(!to.exists())
            to.createNewFile();
        copyStream(new FileInputStream(from), new FileOutputStream(to));
    }


    /**
     * Copies until read returns 0 or -1, then flushes, and closes both streams even on failure;
     * the nested finally still closes output if closing input throws.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException
    {
        try {
            int i;
            while ((i = input.read(buffer)) > 0)
            {
                output.write(buffer, 0, i);
            }
            output.flush();
        } finally {
            try {
                input.close();
            } finally {
                output.close();
            }
        }
    }

    /**
     * Writes a zip holding one entry named after the text following the last slash, or the whole
     * string when there is no slash. Example: /sdcard/art/a.png becomes entry a.png. Closing out
     * in the outer finally finishes the archive even if reading fails, and the zipFile argument is
     * returned.
     */
    public static File zipFile(String file, File zipFile) throws IOException {
        ZipOutputStream out = null;
        out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile)));
        try {
            byte data[] = new byte[8192];
            FileInputStream fi = new FileInputStream(file);
            BufferedInputStream origin = new BufferedInputStream(fi,
                    8192);
            int count;

            try {
                ZipEntry entry = new ZipEntry(file.substring(file
                        .lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                while (true) {
                    if (!((count = origin.read(data, 0, 8192)) != -1)) break;
                    out.write(data, 0, count);
                }
            } finally {
                origin.close();
            }
        } finally {
            out.close();
        }
        return zipFile;
    }


    /**
     * Wraps the stream and advances to the first entry, so reads from the returned stream yield
     * that entry's uncompressed bytes; later entries are not opened.
     */
    public static InputStream openZipEntry(InputStream fileStream) throws IOException{
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(fileStream));
        zis.getNextEntry();
        return zis;
    }

    /**
     * Reads to end of stream without closing it. All bytes are decoded once with the platform
     * default charset.
     */
    public static String readAsString(InputStream s) throws IOException {
        ByteArrayOutputStream everything = new ByteArrayOutputStream();
        int bytes;
        // Unlike copyStream, a zero-length read does not end this loop; only -1 does.
        while( (bytes = s.read(buffer)) >= 0 )
        {
            everything.write(buffer, 0, bytes);
        }
        return new String(everything.toByteArray());
    }

    /**
     * Random UUID in its 36-character hyphenated text form.
     */
    public static String generateUuid() {
        return String.valueOf(UUID.randomUUID());
    }

    /**
     * Height comes before width in the arguments. Each scale factor is target over source for its
     * axis; for example, 200x100 to width 100 and height 50 gives 0.5 on both. Filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Width comes before height here. Rotation is applied after scaling, and createBitmap sizes
     * the result to the transformed bounds, so with 90 degrees a 100x50 target comes out 50x100.
     */
    public static Bitmap scaleAndRotateBitmap(Bitmap bm, int newWidth, int newHeight, int rotateDegrees)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postRotate(rotateDegrees);

        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String v = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            v = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("Exception", e.toString(), e);
        }
        return v;
    }

    /**
     * Builds a centred bar, 70 dp square, with 80 dp of margin above and below. It spins forever
     * about its own centre at constant speed, one turn every 2000 ms.
     */
    public static ProgressBar createProgressLoader(Context context) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progress);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MiscUtils.dpToPixels(context, 70), MiscUtils.dpToPixels(context, 70));
        params.setMargins(0, MiscUtils.dpToPixels(context, 80), 0, MiscUtils.dpToPixels(context, 80));
        params.gravity = Gravity.CENTER;
        bar.setLayoutParams(params);
        bar.setProgressDrawable(context.getResources().getDrawable(DrawableResources.loader_static));
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(2000);
        bar.setAnimation(rotate);
        bar.startAnimation(rotate);
        bar.setVisibility(View.VISIBLE);
        return bar;
    }

    /**
     * Both branches detect a device whose natural orientation is landscape: unrotated while in
     * landscape, or turned a quarter while in portrait. Every other case, including a device that
     * is naturally portrait, reports portrait.
     */
    public static int getScreenOrientation(Context context) {
        WindowManager maybeManager = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
        Configuration config = context.getResources().getConfiguration();
        int rotation = maybeManager.getDefaultDisplay().getRotation();

        // Search for the natural position of the device
        if((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
        else if((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Inserts the bitmap into the MediaStore images collection with the title Title and parses the
     * returned path string into a Uri.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        Log.d("Exception", "getImageUri");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
