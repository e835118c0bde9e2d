/*
 * Holds an upload's name and its track and image files; toString prints all three, e.g.
 * UploadTrackItem{name='a', trackFile=..., imageFile=...}.
 */
package com.dalbefen.network;

import java.io.File;

public class UploadTrackItem  {
    public String name;
    public File trackFile;
    public File imageFile;

    @Override
    public String toString() {
        return "UploadTrackItem{" +
                "name='" + name + '\'' +
                ", trackFile=" + trackFile +
                ", imageFile=" + imageFile +
                '}';
    }
}
