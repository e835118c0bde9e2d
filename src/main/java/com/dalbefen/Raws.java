/*
 * Holds three raw entry identifiers, 0x7f070000 to 0x7f070002, as mutable static ints.
 */
package com.dalbefen;

public final class Raws {
	public static int adconfig=0x7f070000;
	public static int adconfig_vk=0x7f070001;
	public static int crystal_sound=0x7f070002;
}
