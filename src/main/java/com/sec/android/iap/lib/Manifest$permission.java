/*
 * Holds the string name of a custom C2D_MESSAGE permission as a constant.
 */
package com.sec.android.iap.lib;

public final class Manifest$permission {
  public static final String C2D_MESSAGE = "com.ralvano.permission.C2D_MESSAGE";
}
