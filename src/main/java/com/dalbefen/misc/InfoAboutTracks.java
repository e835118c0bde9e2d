/*
 * Keeps one shared, in-memory list of track records and persists it by Java serialization to
 * info_tracks.out under Meta.storageRoot. The constructor loads that file, sets the next unique ID
 * one past the largest stored one, then merges a fixed set of bundled downloaded tracks by nid.
 * Callers then add, look up, edit and remove entries on the public list. Only syncDefaultTracks,
 * removeTrack and importTrackFiles save on their own; after any other change, saveTracks must be
 * called or the change is lost on the next reload.
 */
package com.dalbefen.misc;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class InfoAboutTracks {
    public enum OwnTrack {
        MY, DOWNLOADED
    }

    /**
     * Created eagerly, so the constructor reads the file and the Meta paths on first use of the
     * class.
     */
    private static InfoAboutTracks instance = new InfoAboutTracks();
    public ArrayList<AboutOneTrack> tracks = new ArrayList<>();
    /**
     * Next uniqueID to hand out; each add or default merge takes the current value and then
     * increments it.
     */
    private int nextUniqueId = 0;

    /**
     * Template entries rebuilt by fillDefaultTracks; list entries are made with copy() from these,
     * not by adding the templates themselves.
     */
    ArrayList<AboutOneTrack> defaultTracks = new ArrayList<>();

    private InfoAboutTracks() {
        reloadTracks();
    }

    public static InfoAboutTracks getInstance() {
        return instance;
    }

    public void reloadTracks() {
        try {
            // If the file is missing or unreadable, the exception is only logged and tracks keeps
            // its previous contents, which is empty on first construction.
            tracks = loadTracks();
        } catch (Exception e) {
            Log.d("Exception", e.toString(), e);
        }
        Log.d("Exception", "infoTrack=" + tracks);
        // An empty list restarts IDs at 0; otherwise the maximum element under TrackIdComparator
        // gives the base, and its uniqueID plus one is used.
        nextUniqueId = tracks.size()==0 ? 0 : Collections.max(tracks, new TrackIdComparator(this)).uniqueID + 1;
        // With false, defaults already present by nid are left alone and only missing ones are
        // appended.
        syncDefaultTracks(false);
    }

    /**
     * Seven entries, each using its nid as the file name and as the image name. Going by the
     * argument order in addTrack, the four zeros are rating, userVote, uniqueID and sortOrder, and
     * the trailing string is the category. uniqueID is replaced when the entry is merged.
     */
    private void fillDefaultTracks() {
        defaultTracks.clear();
        defaultTracks.add(new AboutOneTrack(
                String.valueOf(656),
                "Beautiful rose",
                OwnTrack.DOWNLOADED,
                656,
                new File(Meta.imagesDir, 656 + ".jpg").getPath(),
                0, 0, 0, 0,
                "http://tracks.example/ru/track/krasivaya-roza",
                0, false, null, null, System.currentTimeMillis()/1000));

        defaultTracks.add(new AboutOneTrack(
                String.valueOf(549),
                "Happy Panda",
                OwnTrack.DOWNLOADED,
                549,
                new File(Meta.imagesDir, 549 + ".jpg").getPath(),
                0, 0, 0,0,
                "http://tracks.example/ru/track/schastlivaya-panda",
                0, false, null, null, System.currentTimeMillis()/1000));

        defaultTracks.add(new AboutOneTrack(
                String.valueOf(1033),
                "Silk Paints",
                OwnTrack.DOWNLOADED,
                1033,
                new File(Meta.imagesDir, 1033 + ".jpg").getPath(),
                0, 0, 0,0,
                "http://tracks.example/ru/track/shelkovye-kraski-0",
                0, false, null, null, System.currentTimeMillis()/1000));


        defaultTracks.add(new AboutOneTrack(
                String.valueOf(28762),
                "Skater Boy",
                OwnTrack.DOWNLOADED,
                28762,
                new File(Meta.imagesDir, 28762 + ".jpg").getPath(),
                0, 0, 0,0,
                "http://tracks.example/en/track/skater-boy",
                0, false, null, "8", System.currentTimeMillis()/1000));


        defaultTracks.add(new AboutOneTrack(
                String.valueOf(28766),
                "Leopard",
                OwnTrack.DOWNLOADED,
                28766,
                new File(Meta.imagesDir, 28766 + ".jpg").getPath(),
                0, 0, 0,0,
                "http://tracks.example/en/track/leopard-0",
                0, false, null, "9", System.currentTimeMillis()/1000));


        defaultTracks.add(new AboutOneTrack(
                String.valueOf(36159),
                "Rainbow girl",
                OwnTrack.DOWNLOADED,
                36159,
                new File(Meta.imagesDir, 36159 + ".jpg").getPath(),
                0, 0, 0,0,
                "http://tracks.example/en/track/rainbow-girl-1",
                0, false, null, "4", System.currentTimeMillis()/1000));

        defaultTracks.add(new AboutOneTrack(
                String.valueOf(49029),
                "Rose",
                OwnTrack.DOWNLOADED,
                49029,
                new File(Meta.imagesDir, 49029 + ".jpg").getPath(),
                0, 0, 0,0,
                "http://tracks.example/en/track/roza-15",
                0, false, null, "8", System.currentTimeMillis()/1000));
    }

    /**
     * Each default with no matching nid is appended with a fresh uniqueID. With forceCheck,
     * existing ones are removed and re-added with new IDs at the end. Example: empty list,
     * nextUniqueId 0, gives defaults with IDs 0 to 6, and nextUniqueId becomes 7.
     */
    public void syncDefaultTracks(boolean forceCheck) {
        fillDefaultTracks();
        boolean modified = false;
        for (AboutOneTrack track : defaultTracks) {
            if (!containsNid(track.nid)) {
                modified = true;
                AboutOneTrack add = track.copy();
                add.uniqueID = nextUniqueId++;
                tracks.add(add);
            } else {
                if (forceCheck) {
                    modified = true;
                    // removeTrack already saves, so a forced sync can write the file several
                    // times, plus once at the end.
                    removeTrack(track.nid);
                    AboutOneTrack add = track.copy();
                    add.uniqueID = nextUniqueId++;
                    tracks.add(add);
                }
            }
        }
        if (modified) {
            // The write is skipped when nothing changed, so a normal reload leaves the file
            // untouched.
            saveTracks();
        }
    }

    public int addTrack(
            String nameTrackOnSdCard, String realNameTrack, InfoAboutTracks.OwnTrack own, int nid,
            String imagePath, int rating, int userVote, int sortOrder, String trackUrl, String backgroundUrl, String category) {
        // New tracks go to the front of the list, unlike defaults, which are appended.
        tracks.add(0, new AboutOneTrack(
                nameTrackOnSdCard, realNameTrack, own, nid, imagePath, rating, userVote, nextUniqueId, sortOrder, trackUrl, 0, false, backgroundUrl, category,
                System.currentTimeMillis()/1000));
        // Returns the ID just assigned, then advances the counter. The list is not saved here.
        return nextUniqueId++;
    }

    public int addTrackWithDate(String nameTrackOnSdCard, String realNameTrack, InfoAboutTracks.OwnTrack own, int nid,
                        String imagePath, int rating, int userVote, int sortOrder, String trackUrl, String backgroundUrl, String category, long dataUpdate) {
        // Same as addTrack, but keeps a caller-supplied timestamp instead of the current time in
        // seconds.
        tracks.add(0, new AboutOneTrack(
                nameTrackOnSdCard, realNameTrack, own, nid, imagePath, rating, userVote, nextUniqueId, sortOrder, trackUrl, 0, false, backgroundUrl, category,
                dataUpdate));
        return nextUniqueId++;
    }

    public void saveTracks() {
        FileOutputStream fos = null;
        try {
            // Overwrites the whole file with the full list on each call.
            fos = new FileOutputStream(new File(Meta.storageRoot, "info_tracks.out"));
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(tracks);
            oos.flush();
            oos.close();
        } catch (IOException e) {
            // Write failures are only logged; callers get no signal that the save failed.
            Log.i("Exception", e.toString(), e);
        } finally {
            if (fos != null) {
                try {
                    // Covers the case where opening the object stream or writing fails before
                    // oos.close() has closed fos.
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public ArrayList<AboutOneTrack> loadTracks() throws IOException, ClassNotFoundException {
        // Throws FileNotFoundException on first run, before anything has been saved; reloadTracks
        // catches it.
        FileInputStream fis = new FileInputStream(new File(Meta.storageRoot, "info_tracks.out"));
        try {
            ObjectInputStream ois = new ObjectInputStream(fis);
            // Unchecked cast; the file is assumed to hold the list written by saveTracks.
            ArrayList<AboutOneTrack> object = (ArrayList<AboutOneTrack>) ois.readObject();
            ois.close();
            return object;
        } finally {
            fis.close();
        }
    }

    public ArrayList<AboutOneTrack> getMyTracks() {
        ArrayList<AboutOneTrack> result = new ArrayList<>();
        // Null entries are skipped. The result is a new list that holds the same track objects, so
        // edits to them change the shared list.
        for ( AboutOneTrack track : tracks)
            if ((track != null) && (track.own == OwnTrack.MY))
                result.add(track);

        return result;
    }

    public ArrayList<AboutOneTrack> getDownloadedTracks() {
        ArrayList<AboutOneTrack> result = new ArrayList<>();
        for ( AboutOneTrack track : tracks)
            if ((track != null) && (track.own == OwnTrack.DOWNLOADED))
                result.add(track);

        return result;
    }

    public void removeTrack(int nid) {
        AboutOneTrack trackRemove = null;
        // The loop does not stop at a match, so the last entry with this nid is the one chosen.
        for (AboutOneTrack track : tracks) {
            if (track.nid == nid) {
                trackRemove = track;
            }
        }
        if (trackRemove != null) {
            int index = tracks.indexOf(trackRemove);
            // Saving happens only when a match was found.
            tracks.remove(index);
            saveTracks();
        }
    }

    public AboutOneTrack getTrackByNid(int nid) {
        for (AboutOneTrack track : tracks) {
            if (track.nid == nid) {
                return track;
            }
        }
        return null;
    }

    public AboutOneTrack getTrackByName(String name){
        for (AboutOneTrack track : tracks){
            // The comparison is exact and case-sensitive, and the first match is returned.
            if (track.nameTrackOnSdCard.equals(name))
                return track;
        }
        return null;
    }

    /**
     * Changes only the first entry with this nid, and does not save.
     */
    public void setTrackRating(int nid, int userVote, int rating){
        for (AboutOneTrack track : tracks){
            if (track.nid == nid){
                track.userVote = userVote;
                track.rating = rating;
                break;
            }
        }
    }

    public boolean containsNid(int nid) {
        for (AboutOneTrack track : tracks) {
            if (track.nid == nid) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLocalTrack(String name) {
        for (AboutOneTrack track : tracks) {
            // True only for an entry with both this name and nid 0.
            if (track.nameTrackOnSdCard.equals(name) && track.nid == 0) {
                return true;
            }
        }
        return false;
    }

    public AboutOneTrack getTrackByImagePath(String imagePath) {
        for (AboutOneTrack track : tracks)
            if (track.imagePath.equals(imagePath))
                return track;
        return null;
    }

    public AboutOneTrack getTrackByUniqueId(int uniqueID) {
        for (AboutOneTrack track : tracks)
            if (track.uniqueID == uniqueID) {
                return track;
            }
        return null;
    }

    /**
     * Replaces all of the given fields on the first entry with this uniqueID and stamps dataUpdate
     * in seconds. Returns null if there is no match, and does not save.
     */
    public AboutOneTrack updateTrack(int uniqueId, String newImagePath, String newTrackUrl, String newNameTrackOnSdCard, String newRealNameTrack, String backgroundUrl, boolean update) {
        for (AboutOneTrack track : tracks) {
            if (track.uniqueID == uniqueId) {
                track.nameTrackOnSdCard = newNameTrackOnSdCard;
                track.realNameTrack = newRealNameTrack;
                track.imagePath = newImagePath;
                track.trackUrl = newTrackUrl;
                track.update = update;
                track.background = backgroundUrl;
                track.dataUpdate = System.currentTimeMillis()/1000;
                return track;
            }
        }
        return null;
    }

    public AboutOneTrack updateBackground(int uniqueId, String backgroundUrl) {
        for (AboutOneTrack track : tracks)
            if (track.uniqueID == uniqueId) {
                // Sets the update flag but, unlike updateTrack, leaves dataUpdate unchanged.
                track.update = true;
                track.background = backgroundUrl;
                return track;
            }
        return null;
    }

    public int getUniqueIdByNid(int nid) {
        for (AboutOneTrack track : tracks) {
            if (track.nid == nid) {
                return track.uniqueID;
            }
        }
        // 0 is also a real uniqueID, since IDs start at 0, so a not-found result looks the same as
        // a track with ID 0.
        return 0;
    }

    /**
     * Moves a track's files into the nid-named layout. Example: nid 700 and name "mine" copy
     * offline mine.silk to tracks 700.silk and the image to images 700.jpg, then the name becomes
     * "700".
     */
    public boolean importTrackFiles(Context context, AboutOneTrack track) {
        File offlineTrackFile = new File(Meta.offlineTracksDir, track.nameTrackOnSdCard + ".silk");
        File trackFile = new File(Meta.tracksDir, track.nid + ".silk");
        try {
            MiscUtils.copyFile(offlineTrackFile, trackFile);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns before the record is changed, but any file copied earlier is
            // left in place.
            return false;
        }

        File imageFile = new File(track.imagePath);
        File imageDst = new File(Meta.imagesDir, track.nid + ".jpg");
        try {
            MiscUtils.copyFile(imageFile, imageDst);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        track.nameTrackOnSdCard = Integer.toString(track.nid);
        track.imagePath = imageDst.getPath();
        // The record is saved with the new name and path before the sources are deleted.
        saveTracks();
        // Because && short-circuits, the image is not deleted when deleting the track file fails.
        // The result reports only the deletions, since the copies and the save have already
        // happened.
        return offlineTrackFile.delete() && imageFile.delete();
    }
}
