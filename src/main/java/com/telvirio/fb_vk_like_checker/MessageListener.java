package com.telvirio.fb_vk_like_checker;

public interface MessageListener {

    /**
     * Called when message with given <code>message</code> has occurred.
     * @param message the message
     */
    public void onMessage(String message);

}
