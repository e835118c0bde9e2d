/*
 * Holds fixed integer identifiers for four named animations as mutable static fields.
 */
package com.dalbefen;

public final class AnimationResources {
	public static int alpha = 0x7f040000;
	public static int alpha_fade_in = 0x7f040001;
	public static int alpha_fade_out = 0x7f040002;
	public static int trans = 0x7f040003;
}
