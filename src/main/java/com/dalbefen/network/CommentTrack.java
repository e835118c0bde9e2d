package com.dalbefen.network;

/**
 * A comment on a gallery track. The track info response carries none, so the list delivered
 * through SyncListener.onItems is always empty.
 */
public class CommentTrack {
}
