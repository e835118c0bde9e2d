package com.dalbefen.locator;

import com.squareup.otto.Bus;

/**
 * Holds one Bus built when the class loads; every caller gets that same object.
 */
public class ServiceLocator {

    private final static Bus instance = new Bus();

    public static Bus getInstance()
    {
        return instance;
    }
}
