/*
 * Builds a share chooser and carries out the entry the user picks. The entries are social-network
 * shares, a live-wallpaper entry, a save entry, and every activity that accepts a PNG send intent.
 * showShareChooser works from the canvas controller's current tracks and showTrackChooser from a
 * given track. Both fill a DrawerItem list, add image entries from a local file, a freshly
 * downloaded file or the live canvas layers, and end in showChooserDialog, which posts the dialog
 * through the handler field. The standalone flag decides whether track data is read from the track
 * field or from the controller. The started flag stops a second chooser from being built.
 */
package com.dalbefen.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ralvano.freeversion.SilkFreeActivity;
import com.telvirio.SavePictureActivity;
import com.telvirio.DalbeFen;
import com.ralvano.R;
import com.dalbefen.SilkMode;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.SocialNetworkManager;
import com.dalbefen.network.TrackCallback;
import com.dalbefen.network.UploadTrackItem;
import com.dalbefen.silkelements.BitmapManager;
import com.dalbefen.silkelements.SilkCanvasController;
import com.dalbefen.viewelements.ChoosingPopupWindowFactory;
import com.dalbefen.viewelements.ChoosingPopupWindowFactory.ShareType;
import com.dalbefen.viewelements.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

//code below uses for 2 purposes: 1) for sharing track 2) for sharing image (which is picture chosen for a track or resulting picture downloaded from internet)
public class IntentChooserCustomManipulator {
    Activity activity;
    SilkCanvasController canvasController;
    Handler handler;

    boolean standalone;//true when created without a canvas controller
    /**
     * Track shown by showTrackChooser; when not standalone, shareOnVk, shareOnFacebook and
     * shareImage overwrite it with the controller's current track before reading it.
     */
    AboutOneTrack track;
    /**
     * Image that shareOnFacebook prefers over track.imagePath; both chooser entry points reset it
     * to null before building a list.
     */
    File tempFile;

    /**
     * Supplies name, trackFile and imageFile to sendTrack and saveTrack, so it must be set before
     * either is called.
     */
    public UploadTrackItem uploadItem;
    SharedPreferences preferences;
    /**
     * Set by both chooser methods; while it is true a further call to either returns at once
     * without building anything.
     */
    boolean started = false;
    int count = 0;

    /**
     * Anchor for every popup opened here; saveTrack shows its toast only when this is non-null.
     */
    View anchorView;

    /**
     * Leaves canvasController null, so the standalone branches read track data from the track
     * field instead. runOnUiThread runs the task at once when already on the UI thread and
     * otherwise queues it.
     */
    public IntentChooserCustomManipulator(Activity activity, View anchorView,
                                          SharedPreferences preferences) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.preferences = preferences;
        standalone = true;
        activity.runOnUiThread(new HandlerCreateTask(this));
    }

    /**
     * Canvas-bound variant: track data is read from canvasController.getCurrentTracks() wherever
     * the standalone flag is checked.
     */
    public IntentChooserCustomManipulator(Activity activity, SilkCanvasController canvasController,
                                          View anchorView, SharedPreferences preferences) {
        this.activity = activity;
        this.canvasController = canvasController;
        this.anchorView = anchorView;
        this.preferences = preferences;
        standalone = false;
        activity.runOnUiThread(new HandlerInitTask(this));
    }

    //method to show chooser list of share elements for a sharing popup
    public void showShareChooser() {
        if (started) {
            return;
        }
        // Cleared so that shareOnFacebook falls back to the track's imagePath unless something
        // sets tempFile again.
        tempFile = null;
        started = true;
        boolean online = MiscUtils.isOnline(activity);
        ArrayList<DrawerItem> list = new ArrayList<DrawerItem>();
        list.add(new DrawerItem(activity.getString(R.string.intent_track_share_title)));
        Log.d("exception", "------------" + preferences.getBoolean("enable_save_button", false));
        // Save is offered when the current tracks are not bound to a track name, or when the
        // preference forces it on. For example, useTrackName true with the preference false gives
        // no Save entry.
        if (!canvasController.getCurrentTracks().useTrackName || preferences.getBoolean("enable_save_button", false)) {
            list.add(createItem(ShareItem.SAVE));
        }

        // Social entries need a connection; VK is added only in the Russian locale and Google+ is
        // left out of the NOKIA build.
        if (online) {
            if (Meta.isRussianLocale) {
                list.add(createItem(ShareItem.VK));
            }
            list.add(createItem(ShareItem.FB));
            if (Meta.buildType != Meta.BuildType.NOKIA) {
                list.add(createItem(ShareItem.GOOGLEPLUS));
            }
        }

        // The live-wallpaper entry is offered in every build except NOKIA, online or not.
        if (Meta.buildType != Meta.BuildType.NOKIA) {
            list.add(createItem(ShareItem.LWP));


        }
        list.add(new DrawerItem(activity.getString(R.string.intent_image_share_title)));

        // File-based image entries need a named track plus a draw-layer bitmap and a session.
        // Otherwise the entries are built from the renderer's cache and draw layers, to be written
        // to silk-picture.png in the external cache dir.
        if (canvasController.getCurrentTracks().aboutOneTrack != null && canvasController.getCurrentTracks().useTrackName && canvasController.renderer.drawLayer.bitmap != null && canvasController.renderer.session != null) {
            // When online with an original URL, the image is downloaded first and the chooser
            // opens from the callback. Offline, the local imagePath is used. With neither set, the
            // chooser opens without image entries.
            if (canvasController.getCurrentTracks().aboutOneTrack.originalImageUrl != null && online) {
                downloadAndShare(canvasController.getCurrentTracks().aboutOneTrack.originalImageUrl,
                        new ChooserFileCallback(this, list));
            } else if (canvasController.getCurrentTracks().aboutOneTrack.imagePath != null) {
                addFileShareItems(new File(canvasController.getCurrentTracks().aboutOneTrack.imagePath), list);
            } else {
                showChooserDialog(list, null);
            }
        } else {
            addBitmapShareItems(canvasController.renderer.cacheLayer,
                    canvasController.renderer.drawLayer, new File(activity.getExternalCacheDir(), "silk-picture.png"), list);
        }

    }

    //method to show a chooser list of share elements for a given track
    public void showTrackChooser(AboutOneTrack track) {
        if (started) {
            return;
        }

        tempFile = null;
        started = true;
        // Stored so the popups and share methods read this track while standalone is true.
        this.track = track;
        boolean online = MiscUtils.isOnline(activity);
        ArrayList<DrawerItem> list = new ArrayList<DrawerItem>();
        if (online) {
            if (Meta.isRussianLocale) {
                list.add(createItem(ShareItem.VK));
            }
            list.add(createItem(ShareItem.FB));
            if (Meta.buildType != Meta.BuildType.NOKIA) {
                list.add(createItem(ShareItem.GOOGLEPLUS));
            }
        }
        if (track != null) {
            // Live wallpaper is offered only for a track that has a name on the SD card, and never
            // in the NOKIA build.
            if ((track.nameTrackOnSdCard != null) && (Meta.buildType != Meta.BuildType.NOKIA)) {
                list.add(createItem(ShareItem.LWP));
            }
        }
        // The track header is put in front only when some track entry was added. For example,
        // offline with no LWP entry, the list starts directly at the image header.
        if (list.size() > 0) {
            list.add(0, new DrawerItem(activity.getString(R.string.intent_track_share_title)));
        }


        list.add(new DrawerItem(activity.getString(R.string.intent_image_share_title)));
        // A null track skips both image branches, and the list is shown without image entries.
        if (track != null && track.originalImageUrl != null && online) {
            downloadAndShare(track.originalImageUrl,
                    new FileListCallback(this, list));
        } else if (track != null && track.imagePath != null) {
            addFileShareItems(new File(track.imagePath), list);
        } else {
            showChooserDialog(list, null);
        }


    }

    //creates one element of a list for a chooser
    private DrawerItem createItem(ShareItem item) {
        // Maps each ShareItem to its label, icon and task; every task is built with this
        // manipulator. The switch covers every enum value, so a non-null item always yields an
        // entry.
        DrawerItem galleryItem = null;
        switch (item) {
            case SAVE:
                galleryItem = new DrawerItem(
                        activity.getString(R.string.intent_share_save),
                        activity.getResources().getDrawable(
                                R.drawable.sp_new_1),
                        new RefreshTask(this));
                break;
            case VK:
                galleryItem = new DrawerItem(
                        activity.getString(R.string.intent_share_vk),
                        activity.getResources().getDrawable(
                                R.drawable.vk_new_1),
                        new DelegateTask(this));
                break;
            case FB:
                galleryItem = new DrawerItem(
                        activity.getString(R.string.intent_share_fb),
                        activity.getResources().getDrawable(
                                R.drawable.facebook_new_1),
                        new ReloadTask(this));
                break;
            case LWP:
                galleryItem = new DrawerItem(
                        activity.getString(R.string.intent_share_lwp),
                        activity.getResources().getDrawable(
                                R.drawable.to_live_wallpaper),
                        new ConditionalDownloadTask(this));
                break;
            case GOOGLEPLUS:
                galleryItem = new DrawerItem(
                        activity.getString(R.string.intent_share_google_plus),
                        activity.getResources().getDrawable(
                                R.drawable.goo_new_1),
                        new StartTask(this));
                break;
        }
        return galleryItem;
    }

    /**
     * Declaration order does not set list order; the callers add entries in their own order.
     */
    enum ShareItem {SAVE, VK, FB, LWP, GOOGLEPLUS}


    /**
     * Without Google Play services an error dialog with a neutral button is shown instead of the
     * share popup. The popup's track name comes from the track field when standalone, else from
     * the current tracks.
     */
    final void showGooglePlusShare() {
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (errorCode != ConnectionResult.SUCCESS) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.plus_generic_error)
                    .setNeutralButton(
                            activity.getString(R.string.ok_color_picker),
                            new NoOpClickListener(this)).create().show();
        } else {
            ChoosingPopupWindowFactory.showSharePopup(ShareType.GP,
                    standalone ? track.realNameTrack : canvasController.getCurrentTracks().trackName,
                    activity, anchorView,
                    new ShareCallback(this),
                    null
            );
        }
    }

    //builds the Google+ share intent with a "WATCH" call to action pointing to the track
    Intent createPlusIntent(String title, String description) {
        // Returns null for a null description before building anything. Otherwise the description
        // is parsed as the content URI and the call-to-action target, with a deep-link id of
        // description, "/" and the track nid; description "D" with nid 42 gives "D/42".
        com.google.android.gms.plus.PlusShare.Builder builder = new com.google.android.gms.plus.PlusShare.Builder(activity);
        if (description == null) {
            return null;
        }
        Uri videoUri = Uri.parse(description);
        builder.addCallToAction(
                "WATCH",
                videoUri,
                description + "/" + String.valueOf((standalone ? track.nid : canvasController.getCurrentTracks().aboutOneTrack.nid)))
                .setContentUrl(videoUri).setText(title);
        // Only tracks whose owner flag is MY get is_my_track added to the intent from the builder.
        if ((standalone ? track.own : canvasController.getCurrentTracks().aboutOneTrack.own) == InfoAboutTracks.OwnTrack.MY) {
            builder.getIntent().putExtra("is_my_track", true);
        }
        return builder.getIntent();
    }


    /**
     * Opens the VK share popup for the current track name; cancelledRunnable is handed to the
     * popup unchanged.
     */
    void showVkPopup(final Runnable signUpRunnable, final Runnable cancelledRunnable) {
        ChoosingPopupWindowFactory.showSharePopup(ShareType.VK,
                standalone ? track.realNameTrack : canvasController.getCurrentTracks().trackName,
                activity, anchorView,
                new ShareWithRunnableCallback(this, signUpRunnable),
                cancelledRunnable
        );
    }


    /**
     * Opens the Facebook share popup for the current track name; successRunnable goes into the
     * callback and cancelledRunnable straight to the popup.
     */
    final void showFbPopup(final Runnable successRunnable, final Runnable cancelledRunnable) {
        ChoosingPopupWindowFactory.showSharePopup(ShareType.FB,
                standalone ? track.realNameTrack : canvasController.getCurrentTracks().trackName,
                activity, anchorView,
                new DownloadOrSaveCallback(this, successRunnable),
                cancelledRunnable
        );
    }

    void shareOnVk(boolean shareAfterUpload, boolean shareOnRequestSend, String title, String description) {
        if (!standalone) {
            track = canvasController.getCurrentTracks().aboutOneTrack;
        }
        // A non-zero nid is formatted into the vk_url template; a nid of 0 falls back to
        // official_url.
        String finalUrl;
        if (track.nid != 0) {
            finalUrl = String.format(activity.getString(R.string.vk_url), track.nid);
        } else {
            finalUrl = activity.getString(R.string.official_url);
        }
        final SocialNetworkManager manager = SocialNetworkManager.getInstance();
        manager.init(activity);
        // One-slot array handed to the callback, giving it a slot for the loading dialog that can
        // be filled after the callback is built.
        final LoadingDialog dialog[] = new LoadingDialog[1];
        manager.loginVk(activity, NetworkManipulator.getInstance(),
                new ResultCallback(this, dialog, shareAfterUpload, shareOnRequestSend, manager, title, description, finalUrl));
    }


    final void shareOnFacebook(final boolean shareAfterUpload, boolean shareOnRequestSend,
                               final String title, final String description) {
        if (!standalone) {
            track = canvasController.getCurrentTracks().aboutOneTrack;
        }
        String finalUrl;
        // A null trackUrl falls back to official_url.
        if (track.trackUrl != null) {
            finalUrl = track.trackUrl;
        } else {
            finalUrl = activity.getString(R.string.official_url);
        }

        final SocialNetworkManager manager = SocialNetworkManager.getInstance();
        manager.init(activity);
        final LoadingDialog dialog[] = new LoadingDialog[1];
        // The image is tempFile when set, else the track's imagePath. The message is title,
        // description and URL joined by newlines, so it has three lines.
        manager.authenticateFacebook(tempFile != null ? tempFile : new File(track.imagePath), title + "\n" + description + "\n" + finalUrl,
                new ShareCallback2(this, dialog, shareAfterUpload, shareOnRequestSend,
                        manager, title, description));
    }


    final void offerRating() {
        // The rating popup appears only when online and when the rating preferences have not
        // hidden it after sharing.
        if (MiscUtils.isOnline(activity) && !RatingPrefs.getInstance().isHiddenAfterSharing()) {
            ChoosingPopupWindowFactory.showRatingPopup(activity, anchorView,
                    new CrystalSyncRunnable(this), new ChooserRefreshTask(this));
        }
    }

    final void openLiveWallpaperChooser() {
        Intent intent = new Intent();
        // From Jelly Bean on, the change-live-wallpaper screen is opened with this package's
        // DalbeFen component preselected; older systems get the generic live-wallpaper picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            String pkg = activity.getPackageName();
            String cls = DalbeFen.class.getCanonicalName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
        ((SilkFreeActivity) activity).getBackgroundManager().setActive(true);
        activity.startActivity(intent);
    }

    /**
     * Same as the two-argument form with no cancel action.
     */
    public void saveThen(Runnable nextRunnable) {
        saveThen(nextRunnable, null);
    }

    final void saveThen(Runnable nextRunnable, Runnable cancelledRunnable) {
        // Same condition as the Save entry in showShareChooser. When it holds, the track popup
        // asks for a name and nextRunnable is handed to the save callback. Otherwise saving is
        // skipped and nextRunnable runs directly; a null runnable then does nothing.
        if (!canvasController.getCurrentTracks().useTrackName || preferences.getBoolean("enable_save_button", false)) {
            canvasController.getCurrentTracks().showTrackPopup(
                    activity,
                    anchorView,
                    new ChooserSaveCallback(this, nextRunnable),
                    cancelledRunnable);
        } else if (nextRunnable != null) {
            nextRunnable.run();
        }
    }

    /**
     * Sets the enable_save_button preference, which decides whether the Save entry is offered
     * (see showShareChooser and saveThen).
     */
    final void setSaveEnabled(String trackName, boolean enabled) {
        // commit writes synchronously and returns only after the value is stored; trackName is not
        // used.
        preferences.edit().putBoolean("enable_save_button", enabled).commit();
    }

    final void sendTrack(String trackName, boolean updateTrack, TrackCallback trackCallback) {
        String openTempFile = null;
        // An update sends the draw track's nid with the new name; a fresh upload also sends a
        // pressure flag.
        if (updateTrack) {
            NetworkManipulator.getInstance().updateTrack(true, canvasController.drawTracks.aboutOneTrack.nid,
                    trackName, uploadItem.trackFile, uploadItem.imageFile,
                    ((((SilkFreeActivity) activity).getBackgroundManager().getSelectedName() != null) ? ((SilkFreeActivity) activity).getBackgroundManager().getSelectedName().substring(2) : openTempFile),
                    new TrackUploadResultCallback(this, trackName, trackCallback));
        } else {
            NetworkManipulator.getInstance().uploadTrack(true, trackName,
                    uploadItem.trackFile, uploadItem.imageFile,
                    ((SilkFreeActivity) activity).getBackgroundManager().getSelectedName() == null ? null : ((SilkFreeActivity) activity).getBackgroundManager().getSelectedName().substring(2),
                    canvasController.renderer.pressureMode != com.dalbefen.silkelements.Renderer.SPenPressureMode.DEFAULT ? 1 : 0,
                    new TrackSaveResultCallback(this, trackName, trackCallback)
            );

        }
    }

    public void saveTrack(String trackName, boolean updateTrack) {
        String closeTempFile = null;
        // A new track is registered as MY, with the upload item's image path and the trimmed
        // background name. The draw tracks are marked available, crystals are refreshed, and the
        // new id is selected in DRAW mode and then PLAY mode.
        if (!updateTrack) {
            int trackId = InfoAboutTracks.getInstance().addTrack(uploadItem.name, trackName,
                    InfoAboutTracks.OwnTrack.MY, 0, uploadItem.imageFile.getPath(), 0, 0, 0, null, null,
                    (((SilkFreeActivity) activity).getBackgroundManager().getSelectedName() == null ? null : ((SilkFreeActivity) activity).getBackgroundManager().getSelectedName().substring(2)));
            canvasController.drawTracks.available = true;
            CrystalManipulator.getInstance().refresh();
            canvasController.setTrackById(trackId, SilkMode.DRAW);
            canvasController.setTrackById(trackId, SilkMode.PLAY);
        } else {
            // An update changes only the stored background of the existing track, found by its
            // uniqueID; a null selection stores closeTempFile, which is null.
            InfoAboutTracks.getInstance().updateBackground(canvasController.drawTracks.aboutOneTrack.uniqueID,
                    ((((SilkFreeActivity) activity).getBackgroundManager().getSelectedName() != null) ? ((SilkFreeActivity) activity).getBackgroundManager().getSelectedName().substring(2) : closeTempFile)
            );
        }
        // Persists the track list in both branches, after either the add or the background update.
        InfoAboutTracks.getInstance().saveTracks();
        if (anchorView != null) {
            Toast.makeText(activity, String.format(activity.getString(R.string.track_saved_template), trackName), Toast.LENGTH_SHORT).show();
        }
    }


    //---Sharing---//

    public void addBitmapShareItems(BitmapManager sourceManager, BitmapManager destinationManager,
                                    File file, ArrayList<DrawerItem> list) {
        // The app's own SavePictureActivity entry goes first, then one entry per activity that
        // handles ACTION_SEND with image/png. A failed lookup of the save activity only drops that
        // entry. Each entry keeps both bitmap managers and the target file for its task.
        PackageManager pm;
        pm = activity.getPackageManager();
        Intent i;
        try {
            ActivityInfo save = pm.getActivityInfo(new ComponentName(activity, SavePictureActivity.class), 0);
            list.add(createBitmapItem(save.loadLabel(pm).toString(), save.loadIcon(pm), save, sourceManager, destinationManager, file));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        //----intents-----//
        i = new Intent(Intent.ACTION_SEND);
        i.setType("image/png");
        List<ResolveInfo> resInfos = pm.queryIntentActivities(i, 0);
        for (ResolveInfo resInfo : resInfos) {
            CharSequence appName = resInfo.loadLabel(pm);
            Drawable appIcon = resInfo.loadIcon(pm);
            list.add(createBitmapItem(appName.toString(), appIcon, resInfo.activityInfo, sourceManager, destinationManager, file));
        }
        // The dialog opens at once, since no download is needed for the live canvas.
        showChooserDialog(list, null);
    }


    /**
     * Same layout as addBitmapShareItems, but every entry carries a file URI instead of bitmap
     * managers.
     */
    public void addFileShareItems(File file, ArrayList<DrawerItem> list) {
        // A failed download gives no file; the chooser then opens without image entries.
        if (file == null) {
            showChooserDialog(list, null);
            return;
        }
        PackageManager pm;
        pm = activity.getPackageManager();
        Intent i;
        Uri uri = null;
        try {
            // The URI is built before the lookup, so a missing save activity still leaves it set
            // for the app entries below.
            uri = Uri.fromFile(file);
            ActivityInfo save = pm.getActivityInfo(new ComponentName(activity, SavePictureActivity.class), 0);
            list.add(createUriItem(save.loadLabel(pm).toString(), save.loadIcon(pm), save, uri));
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("exception", e.toString());
        } catch (RuntimeException e) {
            Log.d("exception", e.toString());
        }
        //----intents-----//
        i = new Intent(Intent.ACTION_SEND);
        i.setType("image/png");
        List<ResolveInfo> resInfos = pm.queryIntentActivities(i, 0);
        for (ResolveInfo resInfo : resInfos) {
            CharSequence appName = resInfo.loadLabel(pm);
            Drawable appIcon = resInfo.loadIcon(pm);
            list.add(createUriItem(appName.toString(), appIcon, resInfo.activityInfo, uri));
        }

        showChooserDialog(list, null);
    }

    /**
     * Wraps one share target and the image URI in a DrawerItem whose task launches that target.
     */
    private DrawerItem createUriItem(String title, Drawable icon, ActivityInfo activityInfo, Uri uri) {
        DrawerItem galleryItem = null;
        galleryItem = new DrawerItem(
                title,
                icon,
                new ShareTargetLaunchTask(this, uri, activityInfo));
        return galleryItem;
    }

    /**
     * Wraps one share target with the bitmap managers and file in a DrawerItem, for entries built
     * from the canvas layers.
     */
    private DrawerItem createBitmapItem(String title, Drawable icon, ActivityInfo activityInfo,
                                        BitmapManager sourceManager, BitmapManager destinationManager,
                                        File file) {
        DrawerItem galleryItem = null;
        galleryItem = new DrawerItem(
                title,
                icon,
                new SaveFileTask(this, sourceManager, file, destinationManager, activityInfo));
        return galleryItem;
    }


    //	---Storage-Store---//
    void shareImage(Uri uri, ActivityInfo activityInfo) {
        // A share intent is launched for other apps, and for the save entry when no project is
        // loaded. The save entry over a loaded canvas composites and stores it by storeImage.
        if (!activityInfo.name.equals(SavePictureActivity.class.getName()) || canvasController == null || canvasController.renderer == null || canvasController.renderer.session == null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.image_share_text));
            // setFlags replaces any flags already on the intent with read-URI permission alone.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Refreshes the track field so the subject below matches the canvas's current track.
            if (!standalone) {
                track = canvasController.getCurrentTracks().aboutOneTrack;
            }
            // EXTRA_SUBJECT is added only when a track with a real name is known.
            if (track != null) {
                if (track.realNameTrack != null) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, track.realNameTrack);
                }
            }

            // The explicit class name sends the intent to the chosen app only, with no system
            // chooser.
            shareIntent.setClassName(activityInfo.packageName, activityInfo.name);
            // The app's own save entry is not launched. The image at EXTRA_STREAM is copied into
            // the pictures folder instead.
            if (activityInfo.name.equals(SavePictureActivity.class.getName())) {
                saveImage((Uri) shareIntent.getExtras().get(Intent.EXTRA_STREAM));
            } else {
                // Other apps get the picture as a media store content uri; starting the send grants
                // them read access to it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, MiscUtils.getImageUri(activity, BitmapFactory.decodeFile(uri.getPath())));
                activity.startActivity(shareIntent);
            }
        } else {
            storeImage();
        }
    }

    //draws the tiled background and the drawing into a new file in the pictures folder
    protected void storeImage() {
        Log.d("Exception", "storeImageWithBackground");
        // Target folder is the pictures_storage_directory folder under Pictures in external
        // storage, created with any missing parents.
        File folder = new File(new File(Environment.getExternalStorageDirectory(), "Pictures/"), activity.getString(R.string.pictures_storage_directory));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The current time in milliseconds is the file name, so saves made in different
        // milliseconds never overwrite each other.
        File pictureFile = new File(folder, System.currentTimeMillis() + ".png");
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);

        String bgImageName = ((SilkFreeActivity) activity).getBackgroundManager().getSelectedName();
        // Background keys are normalised to carry a "bg" prefix before the resourceIds lookup, so
        // "12" becomes "bg12". Any name that already contains "bg" anywhere is left as it is.
        // Without a chosen background the drawing is stored alone.
        if (bgImageName != null && !bgImageName.contains("bg")) {
            bgImageName = "bg" + bgImageName;
        }
        BitmapDrawable drawable = null;
        // In landscape the decoded resource is rotated 90 degrees before tiling; in portrait it is
        // used as decoded. Either way it repeats across the canvas bitmap's width and height. An
        // OutOfMemoryError before the drawable exists leaves the drawing to be stored without a
        // background.
        if (bgImageName != null) try {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                drawable = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(),
                        ((SilkFreeActivity) activity).getBackgroundManager().resourceIds.get(bgImageName)));
            } else {
                Bitmap b = BitmapFactory.decodeResource(activity.getResources(),
                        ((SilkFreeActivity) activity).getBackgroundManager().resourceIds.get(bgImageName));
                Matrix matrix = new Matrix();
                matrix.setRotate(90);
                drawable = new BitmapDrawable(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false));
            }
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            drawable.setBounds(0, 0, canvasController.getState().getBitmapWidth(), canvasController.getState().getBitmapHeight());
        } catch (OutOfMemoryError e) {
            Log.d("exception", " OUT");
        }

        try {
            // The composite is the background tiles first, then the renderer's drawing bitmap at
            // the origin, in a full-size ARGB_8888 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(canvasController.getState().getBitmapWidth(), canvasController.getState().getBitmapHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            if (drawable != null) drawable.draw(canvas);
            canvas.drawBitmap(canvasController.renderer.drawBitmap, 0f, 0f, p);
            compressToFile(bitmap, pictureFile);

            // The media-scanner broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(pictureFile));
            activity.sendBroadcast(intent);
            Toast.makeText(activity, activity.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
        } catch (OutOfMemoryError e) {
            // On memory shortage the layer history is cleared and a collection requested before
            // one retry of the same composite. A second OutOfMemoryError is not caught here.
            canvasController.renderer.getLayerManager().clearHistory();
            System.gc();

            Bitmap bitmap = Bitmap.createBitmap(canvasController.getState().getBitmapWidth(), canvasController.getState().getBitmapHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (drawable != null) drawable.draw(canvas);
            canvas.drawBitmap(canvasController.renderer.drawBitmap, 0f, 0f, p);

            try {
                compressToFile(bitmap, pictureFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(pictureFile));
                activity.sendBroadcast(intent);

                Toast.makeText(activity, activity.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void compressToFile(Bitmap bitmap, File file) throws FileNotFoundException {
        // PNG is lossless, so the quality value 80 is ignored by compress. The stream is closed
        // even when compress throws; a failing close is only printed.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void saveImage(Uri bitmap) {
        // The progress dialog is shown before copying and handed to the copy task together with
        // the handler.
        ProgressDialog progress = ProgressDialog.show(activity, activity.getString(R.string.app_name), activity.getString(R.string.wait_saving));
        // The Handler binds to the calling thread's looper, so saveImage must be called on a
        // thread that has one, such as the UI thread.
        Handler handler = new Handler();

        File folder = new File(new File(Environment.getExternalStorageDirectory(), "Pictures/"), activity.getString(R.string.pictures_storage_directory));
        folder.mkdirs();
        File pictureFile = new File(folder, System.currentTimeMillis() + ".png");
        // The copy into a new time-stamped file runs on its own thread, keeping the caller's
        // thread free.
        new Thread(new CopyToFileTask(this, pictureFile, bitmap, handler, progress)).start();

    }

    /**
     * Copies in 1 KB chunks until read reports the end of the stream. FileOutputStream replaces
     * any existing content of outputFile, and both streams are closed even when a read or write
     * fails.
     */
    public void copyFile(String inputPath, File outputFile) throws IOException {
        InputStream in = new FileInputStream(inputPath);
        try {
            OutputStream out = new FileOutputStream(outputFile);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

    }

    /**
     * The same list backs both adapter arguments, so header and share entries render through one
     * layout.
     */
    protected void showChooserDialog(ArrayList<DrawerItem> list, String dialogTitle) {
        ShareItemAdapter adapter = new ShareItemAdapter(
                this,
                activity,
                R.layout.intent_dialog_item,
                list, R.layout.intent_dialog_item, list
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null title leaves the dialog untitled, as every call here passes null.
        if (dialogTitle != null) {
            builder.setTitle(dialogTitle);
        }
        ListView dialogList = new ListView(activity);
        dialogList.setAdapter(adapter);
        dialogList.setFooterDividersEnabled(false);
        dialogList.setHeaderDividersEnabled(false);
        // Dividers are removed so the header items alone separate the sections.
        dialogList.setDivider(null);
        builder.setView(dialogList);
        // Showing is posted to the handler rather than done inline, so the dialog appears only
        // after the current message finishes. This is also the path the download callbacks end in.
        handler.post(new ShowShareDialogTask(this, builder, dialogList, list));
    }

    public void downloadAndShare(String url, FileConsumer consumer) {
        AQuery downloader = new AQuery(activity);
        // The download lands at the same cache path addBitmapShareItems uses, so each download
        // replaces the previous silk-picture.png.
        File cacheFile = new File(activity.getExternalCacheDir(),
                "silk-picture.png");

        // The progress dialog is handed to the download callback together with the consumer that
        // receives the downloaded file.
        ProgressDialog progress = ProgressDialog.show(activity,
                activity.getString(R.string.app_name),
                activity.getString(R.string.wait_saving));
        downloader.download(url, cacheFile,
                new FileLoadCallback(this, progress, consumer));
    }
}
