/*
 * Defines exactly two modes, DRAW and PLAY, with no extra state.
 */
package com.dalbefen;

public enum SilkMode {
	DRAW,
	PLAY
}
