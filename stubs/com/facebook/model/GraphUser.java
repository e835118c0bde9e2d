// Stand-in for the Facebook SDK's GraphUser: a Graph API user; the stand-in Requests never
// produce one.
package com.facebook.model;

public interface GraphUser extends GraphObject {
    String getId();
}
