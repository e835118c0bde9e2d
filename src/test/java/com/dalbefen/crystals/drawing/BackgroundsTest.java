package com.dalbefen.crystals.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.background.PictureTakerFragment;
import com.dalbefen.crystals.CrystalsFragment;
import com.dalbefen.fragments.CameraFragment;
import com.dalbefen.fragments.MainSilkFragment;
import com.ralvano.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The background chooser's other ways: black, a texture that costs more than the balance, a photo, a picture from another app. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {

    @Test
    public void tooFewCrystalsSaysSoAndOpensTheAccount() {
        App app = App.start(); // a new user: 25 crystals
        app.menu("Picture");
        app.item(Ids.backing, 1); // Textures
        app.item(Ids.track_preview, 1); // bg2, 100 crystals
        app.activity.findViewById(Ids.preview_background_button_set).performClick();
        assertTrue(Harness.until(() -> app.screen() instanceof CrystalsFragment, 10000));
        assertEquals("Not enough crystals", ShadowToast.getTextOfLatestToast());
        assertTrue(!app.activity.getBackgroundManager().isSaved("bg2"));
    }

    @Test
    public void blackTakesTheTextureAway() {
        App app = App.start();
        app.activity.getBackgroundManager().applyTexture("bg3", true, 1);
        app.menu("Picture");
        app.item(Ids.backing, 0); // Black
        assertTrue(Harness.until(() -> app.screen() instanceof MainSilkFragment, 10000));
        assertNull(app.activity.mainFragment.silks.renderer.background);
        assertNull(app.activity.getBackgroundManager().getSelectedName());
    }

    /** Red or blue where the bitmap shows (about) that colour at the fraction x, y of its size, else the pixel. */
    static int colour(Bitmap b, float x, float y) {
        int pixel = b.getPixel((int) (b.getWidth() * x), (int) (b.getHeight() * y));
        return Color.red(pixel) > 200 && Color.blue(pixel) < 50 ? Color.RED
                : Color.blue(pixel) > 200 && Color.red(pixel) < 50 ? Color.BLUE : pixel;
    }

    /** A red picture as JPEG bytes. */
    static byte[] redJpeg() {
        Bitmap red = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.JPEG, 95, bytes);
        return bytes.toByteArray();
    }

    /** The device's back camera: Robolectric's, except that its shot is a red JPEG (Robolectric's has no bytes). */
    @Implements(Camera.class)
    public static class RedCamera extends ShadowCamera {
        /** The next shot fails, coming without bytes as Robolectric's does. */
        static boolean failing;

        /** The shot arrives later, as a device's does. */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            byte[] shot = failing ? null : redJpeg();
            failing = false;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(shot, null));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RedCamera.class)
    public void aPhotoFromTheCameraIsSavedAndGoesBehindTheDrawing() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        App app = App.start();
        app.menu("Picture");
        app.item(Ids.backing, 2); // Open camera
        assertTrue(Harness.untilTimed(() -> app.screen() instanceof CameraFragment && app.screen().menuViews != null, 10000));
        RedCamera.failing = true;
        app.screen().menuViews.get("menu_element_icon_ok").performClick(); // the shutter: a shot that fails
        Harness.play(500);
        assertTrue(app.screen() instanceof CameraFragment);
        app.screen().menuViews.get("menu_element_icon_ok").performClick(); // the shutter again
        assertTrue(Harness.untilTimed(() -> app.screen() instanceof MainSilkFragment, 10000));
        File[] photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Strokes").listFiles();
        assertEquals(1, photos.length);
        assertEquals(Color.RED, colour(BitmapFactory.decodeFile(photos[0].getPath()), 0.5f, 0.5f));
        assertEquals(Color.RED, colour(app.activity.mainFragment.silks.renderer.drawLayer.bitmap, 0.5f, 0.5f));
    }

    /** A photo app's provider, as Google Photos answers: no file path (_data) for its pictures, only their bytes. */
    public static class PhotosProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"beach.jpg"});
            return cursor;
        }

        /** A landscape picture, red above and blue below. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            Canvas top = new Canvas(picture);
            top.clipRect(0, 0, 200, 50);
            top.drawColor(Color.RED);
            File file = new File(getContext().getCacheDir(), "beach.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (java.io.IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** An app on the device that picks images (it answers ACTION_GET_CONTENT for image/*). */
    static void installPicker(String packageName, String label) {
        ResolveInfo picker = new ResolveInfo();
        picker.nonLocalizedLabel = label;
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = packageName;
        picker.activityInfo.name = packageName + ".PickActivity";
        picker.activityInfo.applicationInfo = new ApplicationInfo();
        picker.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), picker);
    }

    /**
     * The chooser's "More" row lists the picker apps; the one with the label is started, and its pick
     * comes back as the system hands it over, until the picture shows on the placing screen.
     */
    static void pickWith(App app, String label, Uri picked) {
        app.menu("Picture");
        app.item(Ids.backing, 3); // More
        ListView rows = (ListView) app.activity.findViewById(Ids.backing);
        assertEquals(label, ((TextView) rows.getChildAt(3).findViewById(Ids.text)).getText().toString());
        app.item(Ids.backing, 3);
        Intent pick = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(Harness.untilTimed(() -> app.screen() instanceof PictureTakerFragment && app.screen().menuViews != null
                && ((ImageView) app.activity.findViewById(Ids.tacker_box)).getDrawable() != null, 10000));
    }

    static void touch(View view, int action, long time, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromAnotherAppIsTurnedAndGoesBehindTheDrawing() {
        Robolectric.setupContentProvider(PhotosProvider.class, "com.google.android.apps.photos.contentprovider");
        installPicker("com.google.android.apps.photos", "Photos");
        App app = App.start();
        pickWith(app, "Photos", Uri.parse("content://com.google.android.apps.photos.contentprovider"
                + "/-1/1/content%3A%2F%2Fmedia%2Fexternal%2Fimages%2Fmedia%2F42/ORIGINAL/NONE/1"));
        app.screen().menuViews.get("menu_element_icon_other").performClick(); // rotate: the red top turns right
        View placed = app.activity.findViewById(Ids.tacker_box);
        float x = placed.getWidth() * 0.6f, y = placed.getHeight() * 0.5f;
        long t = SystemClock.uptimeMillis();
        touch(placed, MotionEvent.ACTION_DOWN, t, x, y);
        touch(placed, MotionEvent.ACTION_UP, t + 50, x, y);
        touch(placed, MotionEvent.ACTION_DOWN, t + 100, x, y); // a double tap zooms in on the red
        touch(placed, MotionEvent.ACTION_UP, t + 150, x, y);
        Harness.play(1000);
        touch(placed, MotionEvent.ACTION_DOWN, t + 2000, x, y); // a drag to the right brings the blue back in
        touch(placed, MotionEvent.ACTION_MOVE, t + 2100, x + 600, y);
        touch(placed, MotionEvent.ACTION_MOVE, t + 2990, x + 600, y); // held still, then lifted
        touch(placed, MotionEvent.ACTION_UP, t + 3000, x + 600, y);
        app.screen().menuViews.get("menu_element_icon_ok").performClick();
        assertTrue(Harness.untilTimed(() -> app.screen() instanceof MainSilkFragment, 10000));
        Bitmap behind = app.activity.mainFragment.silks.renderer.drawLayer.bitmap;
        assertEquals(Color.BLUE, colour(behind, 0.1f, 0.5f));
        assertEquals(Color.RED, colour(behind, 0.8f, 0.5f));
    }

    /** Any other app's provider, whose pictures have no file path either, is read the same way. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromAnyOtherProviderShows() {
        Robolectric.setupContentProvider(PhotosProvider.class, "com.example.files");
        installPicker("com.example.files", "Files");
        pickWith(App.start(), "Files", Uri.parse("content://com.example.files/pictures/beach.jpg"));
    }

    /** A file manager hands over a file:// Uri, for which the media query finds no provider. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFileFromAFileManagerGoesBehindTheDrawing() throws Exception {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "red.jpg");
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), redJpeg());
        installPicker("com.example.files", "Files");
        App app = App.start();
        pickWith(app, "Files", Uri.fromFile(picture));
        app.screen().menuViews.get("menu_element_icon_ok").performClick();
        assertTrue(Harness.untilTimed(() -> app.screen() instanceof MainSilkFragment, 10000));
        assertEquals(Color.RED, colour(app.activity.mainFragment.silks.renderer.drawLayer.bitmap, 0.5f, 0.5f));
    }
}
