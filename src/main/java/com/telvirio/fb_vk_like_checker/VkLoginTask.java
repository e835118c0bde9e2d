/*
 * Runs likeWithCredentials with the stored token and user id on whatever thread runs it, then
 * reports the boolean through finishWithLike.
 */
package com.telvirio.fb_vk_like_checker;

class VkLoginTask implements Runnable {
    final VkActivity activity;
    final String accessToken, userId;

    VkLoginTask(VkActivity _activity, String _accessToken, String _userId) {
        activity = _activity;
        accessToken = _accessToken;
        userId = _userId;
    }

    @Override
    public void run() {
        boolean like = activity.likeWithCredentials(accessToken, userId);
        activity.finishWithLike(like);
    }
}
