/*
 * Holds process-wide build flags and storage locations. The build type is read once from a system
 * property, and the boolean flags are derived from it when the class loads. initDirectories must
 * run first: it stores the context, builds the directory tree on external storage, seeds bundled
 * tracks and images from assets, and sets the locale flag; copyDefaultTracks and updateLocale
 * depend on the context it stores.
 */
package com.dalbefen.misc;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.Log;

import com.dalbefen.StringResources;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class Meta {
    /**
     * With no property set, the Google Magic Animals live-wallpaper type is used; a value that
     * names no constant makes valueOf throw IllegalArgumentException during class initialisation.
     */
    public static BuildType buildType                 = BuildType.valueOf(System.getProperty("buildType", BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS.name()));
    /**
     * These finals are fixed when the class loads, so assigning buildType later does not change
     * them.
     */
    public static final boolean isSamsungBuild        = buildType == BuildType.SAMSUNG
                || buildType == BuildType.SAMSUNG_SPEN || buildType == BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS;
    public static final boolean isGoogleBuild         = buildType == BuildType.GOOGLE
                || buildType == BuildType.GOOGLE_SPEN ||  buildType == BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS;
    public static final boolean isLiveWallpaperBuild  = buildType == BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS
                || buildType == BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS
                || buildType == BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_DECOR || buildType == BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_DECOR;
    public static final boolean isMagicAnimalsBuild   = buildType == BuildType.LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS
                || buildType == BuildType.LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS;
    /**
     * All directory fields stay null until initDirectories runs.
     */
    public static File storageRoot;
    public static File tracksDir;
    public static File imagesDir;
    public static File offlineDir;
    public static File offlineTracksDir;
    public static File backgroundDir;

    public static File offlineImagesDir;
    public static File defaultDir;
    public static boolean isRussianLocale;

    public static String TRACKS_ASSET_DIR = "tracks";
    public static String IMAGES_ASSET_DIR = "img";


    /**
     * Set by initDirectories; copyDefaultTracks and updateLocale read it.
     */
    private static Context appContext;
    public static void initDirectories(Context context) {
        appContext = context;
        storageRoot = new File(Environment.getExternalStorageDirectory(), context.getString(StringResources.track_storage_directory));
        tracksDir = new File(storageRoot, context.getString(StringResources.track_storage_directory_tracks));
        imagesDir = new File(storageRoot, context.getString(StringResources.track_storage_directory_images));
        defaultDir = new File(storageRoot, context.getString(StringResources.track_storage_directory_default));
        backgroundDir = new File(storageRoot, context.getString(StringResources.track_storage_directory_background));
        offlineDir = new File(storageRoot, context.getString(StringResources.track_storage_directory_offline));
        offlineTracksDir = new File(offlineDir, context.getString(StringResources.track_storage_directory_tracks));
        offlineImagesDir = new File(offlineDir, context.getString(StringResources.track_storage_directory_images));
        // mkdirs also creates missing parents, so storageRoot and offlineDir come into being
        // through their children.
        if (!imagesDir.exists()) imagesDir.mkdirs();
        if (!backgroundDir.exists()) backgroundDir.mkdirs();
        if (!defaultDir.exists()) defaultDir.mkdirs();
        if (!tracksDir.exists()) tracksDir.mkdirs();
        if (!offlineTracksDir.exists()) offlineTracksDir.mkdirs();
        if (!offlineImagesDir.exists()) offlineImagesDir.mkdirs();
        try {
            String[] trackNames = context.getAssets().list(TRACKS_ASSET_DIR);
            // Listed once before copying, so the check reflects the directory as it was on entry;
            // a null listing means every asset is copied.
            String[] tracksInTrackDir = tracksDir.list();
            for (String trackName : trackNames) {
                String imgTrackName = trackName + ".jpg";
                String musicTrackName = trackName + ".silk";
                // Example: asset 123 with no 123.silk in tracksDir copies tracks/123 to
                // tracksDir/123.silk and img/123.jpg to imagesDir/123.jpg.
                if (tracksInTrackDir == null || !Arrays.asList(tracksInTrackDir).contains(musicTrackName)) {
                    MiscUtils.copyToFile(context.getAssets().open(TRACKS_ASSET_DIR + "/" + trackName), new File(tracksDir, musicTrackName));
                    MiscUtils.copyToFile(context.getAssets().open(IMAGES_ASSET_DIR + "/" + imgTrackName), new File(imagesDir, imgTrackName));
                }
            }
            // This image is copied on every call, outside the existence check.
            MiscUtils.copyToFile(context.getAssets().open(IMAGES_ASSET_DIR + "/49029.jpg"), new File(imagesDir, "49029.jpg"));

        } catch (IOException e) {
            // Any IOException ends the seeding at that point, but updateLocale still runs
            // afterward.
            Log.i("Exception", e.toString(), e);
        }

        updateLocale();
    }

    public static void copyDefaultTracks() {
        try {
            String trackNames[] = {"28762", "28766", "36159", "49029"};
            String[] tracksInTrackDir = tracksDir.list();
            for (String trackName : trackNames) {
                String imgTrackName = trackName + ".jpg";
                String musicTrackName = trackName + ".silk";
                // Copies each listed image only when tracksDir could not be listed, which
                // File.list signals by returning null.
                if (tracksInTrackDir == null ){
                    MiscUtils.copyToFile(appContext.getAssets().open(IMAGES_ASSET_DIR + "/" + imgTrackName), new File(imagesDir, imgTrackName));
                }
            }
        } catch (IOException e) {
            Log.i("Exception", e.toString(), e);
        }

    }

    public static void updateLocale() {
        Configuration config = appContext.getResources().getConfiguration();
        // True only when the configured locale's country code is exactly RU.
        isRussianLocale = config.locale.getCountry().equals("RU");
    }

    public enum BuildType {
        GOOGLE, GOOGLE_SPEN, SAMSUNG, SAMSUNG_SPEN, NOKIA, NONE,
        LIVEWALLPAPER_GOOGLE_MAGIC_ANIMALS, LIVEWALLPAPER_SAMSUNG_MAGIC_ANIMALS,
        LIVEWALLPAPER_GOOGLE_MAGIC_DECOR, LIVEWALLPAPER_SAMSUNG_MAGIC_DECOR
    }
}
