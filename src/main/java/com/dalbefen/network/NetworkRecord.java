/*
 * Plain mutable record of one network item's fields; toString keeps Object's default form.
 */
package com.dalbefen.network;

public class NetworkRecord {
    public String url;
    public String hash;
    public String title;
    public int type;
    public int id;
    public long timestamp;
    public int count;

    public String toString() {
        return super.toString();
    }
}
