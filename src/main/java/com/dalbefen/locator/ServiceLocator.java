package com.dalbefen.locator;

import com.b.a.b;

/**
 * Holds one b built when the class loads; every caller gets that same object.
 */
public class ServiceLocator {

    private final static b instance = new b();

    public static b getInstance()
    {
        return instance;
    }
}
