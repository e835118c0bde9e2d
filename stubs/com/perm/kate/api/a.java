// Stand-in for the VK Kate API's Album (obfuscated name a): an album's id and title.
package com.perm.kate.api;

public class a {
    /** album id */
    public long a;
    /** title */
    public String d;
}
