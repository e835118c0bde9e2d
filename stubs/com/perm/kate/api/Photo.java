// Stand-in for the VK Kate API's Photo: the owner and id of a saved photo.
package com.perm.kate.api;

public class Photo {
    public long owner_id;
    public long pid;
}
