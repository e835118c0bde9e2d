// Stand-in for the VK Kate API's KException: the error every stand-in VK call fails with, as no
// VK service is available.
package com.perm.kate.api;

public class KException extends Exception {
    public KException(String message) {
        super(message);
    }
}
