/*
 * Describes one track entry by its image and file names. Being Serializable lets it travel as an
 * intent extra, which is how the preview activity reads it.
 */
package com.dalbefen;

import com.dalbefen.misc.AboutOneTrack;

import java.io.Serializable;

public class TrackEntity implements Serializable{
	public String image, file;
	public boolean isNotClickableElement = false;
	public Runnable action;
	public AboutOneTrack aboutOneTrack;
	
	public TrackEntity(String image, String file) {
		super();
		this.image = image;
		this.file = file;
	}
	public TrackEntity(String image, String file, boolean isNotClickableElement,Runnable action) {
		super();
		this.image = image;
		this.file = file;
		this.isNotClickableElement = isNotClickableElement;
		this.action = action;
	}
}
