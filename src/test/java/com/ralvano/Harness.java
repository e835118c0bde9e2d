package com.ralvano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalbefen.network.NetworkManipulator;

import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/**
 * What the tests need of the host: the server stand-in on a free loopback port, which the app is
 * pointed at through NetworkManipulator.setBaseUrl, and a main looper that runs while the app's
 * background threads work.
 */
public final class Harness {
    public static final AppServer SERVER = startServer();

    private static AppServer startServer() {
        AppServer server = new AppServer();
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Points the app's NetworkManipulator at the stand-in. */
    public static NetworkManipulator network() {
        NetworkManipulator network = NetworkManipulator.getInstance();
        network.setBaseUrl(SERVER.url());
        return network;
    }

    /** Runs the main looper until the condition holds; false when it still fails after the time. */
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper for the given time. */
    public static void settle(long millis) {
        until(() -> false, millis);
    }
}
