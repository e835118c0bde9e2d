// Stand-in for the VK Kate API's User: the fields of a friend entry.
package com.perm.kate.api;

public class User {
    public long uid;
    public String first_name;
    public String last_name;
    public String photo_medium;
    /** 1 when the current user may post on this user's wall */
    public int can_post;
}
