package com.telvirio.fb_vk_like_checker;

import java.util.LinkedList;

/**
 * Internal message broadcast facility, typically used when an message needs
 * to be globally broadcast to all interested entities.
 */
public class MessageBroadcaster {

    private static LinkedList<MessageListener> listeners = new LinkedList<MessageListener>();
    private static LinkedList<MessageListener> logoutListeners = new LinkedList<MessageListener>();

    /**
     * Informs all known message listeners of the given message.
     *
     * @param message the message to broadcast
     */
    public static void broadcast(String message) {
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

}
