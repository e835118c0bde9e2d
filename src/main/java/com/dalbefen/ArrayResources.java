/*
 * Maps six named arrays to fixed integer identifiers; fields are listed alphabetically, not in
 * value order.
 */
package com.dalbefen;

public final class ArrayResources {
	public static int effects_keys = 0x7f0e0001;
	public static int effects_values = 0x7f0e0002;
	public static int set_wallpapers_messages = 0x7f0e0004;
	public static int spen_devices = 0x7f0e0000;
	public static int tips_of_the_day = 0x7f0e0005;
	public static int tutorial_messages = 0x7f0e0003;
}
