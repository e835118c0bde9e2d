/*
 * Loads the wallpaper playlist on the thread that loadTracks starts. It reads the comma-separated
 * track_path preference, falling back to the build default. It loads each entry in order, either
 * from assets or from the tracks directory and then the offline tracks directory. Each recording
 * that loads is appended to tracks, and its path goes to loadedPaths just before, while
 * showCurrentTrack polls both lists. loading is cleared at the end, also after either caught
 * exception, so the poller stops waiting.
 */
package com.telvirio;

import com.dalbefen.history.RecordHistory;
import com.dalbefen.misc.Meta;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

class TrackLoader implements Runnable
{
    final SilkEngine engine;

    TrackLoader(SilkEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        // Priority 4 is one below Thread.NORM_PRIORITY (5), so loading runs below normal priority.
        Thread.currentThread().setPriority(4);
        String string = this.engine.prefs.getString("track_path", (String)null);
        try {
            try {
                // A missing or empty preference is replaced by the build default, which is also
                // written back.
                if (string == null || string.length() == 0) {
                    string = this.engine.resetTrackPath();
                }
            }
            catch (NullPointerException ex) {
                Meta.initDirectories(engine.wallpaper.getApplicationContext());
                string = engine.resetTrackPath();
            }
            // For example, "a.silk,asset_x" gives two entries, kept in order. The list is a
            // mutable copy, so file entries that fail to load can be removed.
            this.engine.trackPaths = new ArrayList<String>(Arrays.asList(string.split(",")));
            final Iterator<String> iterator = engine.trackPaths.iterator();
            while (iterator.hasNext()) {
                final String next = iterator.next();
                RecordHistory loadAssetProject;
                // For asset entries the prefix is stripped. The magic animals build also appends
                // an orientation suffix. loadedPaths gets the stripped name only when the track
                // loaded, so it stays index-aligned with tracks.
                if (next.startsWith("asset_")) {
                    final String substring = next.substring("asset_".length());
                    final StringBuilder append = new StringBuilder().append(Meta.TRACKS_ASSET_DIR).append(File.separatorChar).append(substring);
                    final String s;
                    if (Meta.isMagicAnimalsBuild) {
                        if (DalbeFen.isPortrait) {
                            s = "_port";
                        }
                        else {
                            s = "_land";
                        }
                    }
                    else {
                        s = "";
                    }
                    // For example, in a magic-animals build in portrait, "asset_animal_78070"
                    // loads the asset directory, then "/animal_78070_port".
                    loadAssetProject = engine.scene.loadAssetProject(append.append(s).toString());
                    if (loadAssetProject != null) {
                        engine.loadedPaths.add(substring);
                    }
                }
                else {
                    try {
                        // Files are tried in tracksDir first, then in offlineTracksDir; a file
                        // found in neither is removed from trackPaths.
                        loadAssetProject = engine.scene.loadFileProject(new File(Meta.tracksDir, next));
                        if (loadAssetProject == null) {
                            loadAssetProject = engine.scene.loadFileProject(new File(Meta.offlineTracksDir, next));
                            if (loadAssetProject == null) {
                                iterator.remove();
                            }
                        }
                    }
                    catch (OutOfMemoryError outOfMemoryError) {
                        // Running out of memory ends the whole loop; the tracks loaded so far stay
                        // in the lists.
                        break;
                    }
                    if (loadAssetProject != null) {
                        // The recorded path is built from tracksDir even when the file came from
                        // the offline directory.
                        engine.loadedPaths.add(new File(Meta.tracksDir, next).toString());
                    }
                }
                // Only recordings that loaded are added, which keeps tracks the same length and
                // order as loadedPaths.
                if (loadAssetProject != null) {
                    engine.tracks.add(loadAssetProject);
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException ex2) {
            ex2.printStackTrace();
        }
        catch (IllegalStateException ex3) {
            ex3.printStackTrace();
        }
        // Cleared last, so showCurrentTrack stops waiting even when fewer tracks loaded than the
        // playlist lists.
        engine.loading = false;
    }
}
