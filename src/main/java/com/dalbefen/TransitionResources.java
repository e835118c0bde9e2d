/*
 * Maps six named card-flip and slide transitions to fixed integer identifiers with consecutive
 * values.
 */
package com.dalbefen;

public final class TransitionResources {
	public static int card_flip_left_in = 0x7f050000;
	public static int card_flip_left_out = 0x7f050001;
	public static int card_flip_top_in = 0x7f050002;
	public static int card_flip_top_out = 0x7f050003;
	public static int left_slide = 0x7f050004;
	public static int left_slide_out = 0x7f050005;
}
