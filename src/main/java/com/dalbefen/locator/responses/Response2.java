/*
 * Base class for responses; subclasses set successful, which is false by default.
 */
package com.dalbefen.locator.responses;

public class Response2 {
    public boolean successful;
}
