/*
 * Callback receiving two strings and two boolean flags chosen together.
 */
package com.dalbefen.viewelements;

public interface StringFlagsCallback {
    public void onStringFlagsChosen(String string, boolean flag1, boolean flag2, String string2);
}
