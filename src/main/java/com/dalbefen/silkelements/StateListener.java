/*
 * Interface a listener implements to hear when something is prepared and when it finishes.
 */
package com.dalbefen.silkelements;

public interface StateListener {
	public void onPrepared();
	public void onFinished();
}
