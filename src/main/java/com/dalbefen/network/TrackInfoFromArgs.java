/*
 * Network record built by loadTrackFromPath from a path: the last path segment, parsed as an int,
 * becomes the id, and the parent directory becomes the hash.
 */
package com.dalbefen.network;

class TrackInfoFromArgs extends NetworkRecord {

	final OneTrackFragment fragment;
	final String coverName;
	final String backgroundName;

	TrackInfoFromArgs(OneTrackFragment fragment, String coverName,
			String backgroundName) {
		this.fragment = fragment;
		this.coverName = coverName;
		this.backgroundName = backgroundName;
		// A name that is not a number throws NumberFormatException here.
		id = Integer.parseInt(coverName);
		hash = backgroundName;
	}

}
