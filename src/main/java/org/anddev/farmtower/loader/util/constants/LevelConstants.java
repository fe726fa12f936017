/*
 * Names the elements and attributes of a level file; LevelParser implements this interface so it
 * can use the element names unqualified.
 */
package org.anddev.farmtower.loader.util.constants;

import org.anddev.farmtower.adt.BlockType;

public interface LevelConstants {
	// ===========================================================
	// Final Fields
	// ===========================================================

	public static final String TAG_LEVEL = "level";
	/**
	 * Attribute names are scoped by their element, so x, y, type, width and height recur across
	 * level, animal and block with the same spelling.
	 */
	public static final String TAG_LEVEL_ATTRIBUTE_UID = "uid";
	public static final String TAG_LEVEL_ATTRIBUTE_NAME = "name";
	public static final String TAG_LEVEL_ATTRIBUTE_WIDTH = "width";
	public static final String TAG_LEVEL_ATTRIBUTE_HEIGHT = "height";
	public static final String TAG_LEVEL_ATTRIBUTE_BLOCKREMOVECOUNT = "blockremovecount";
	public static final String TAG_LEVEL_ATTRIBUTE_LEADERBOARDID = "leaderboardid";

	public static final String TAG_ANIMAL = "animal";
	public static final String TAG_ANIMAL_ATTRIBUTE_TYPE = "type";
	public static final String TAG_ANIMAL_ATTRIBUTE_X = "x";
	public static final String TAG_ANIMAL_ATTRIBUTE_Y = "y";

	public static final String TAG_BLOCK = "block";
	public static final String TAG_BLOCK_ATTRIBUTE_TYPE = "type";
	/**
	 * Derived from the enum rather than written out, so it follows the constant's name: NORMAL
	 * becomes normal, and renaming that enum value changes what level files must contain.
	 */
	public static final String TAG_BLOCK_ATTRIBUTE_TYPE_VALUE_NORMAL = BlockType.NORMAL.name().toLowerCase();
	public static final String TAG_BLOCK_ATTRIBUTE_X = "x";
	public static final String TAG_BLOCK_ATTRIBUTE_Y = "y";
	public static final String TAG_BLOCK_ATTRIBUTE_WIDTH = "width";
	public static final String TAG_BLOCK_ATTRIBUTE_HEIGHT = "height";
	/**
	 * The boolean attribute that makes a block static ("true") instead of dynamic.
	 */
	public static final String TAG_BLOCK_ATTRIBUTE_FIXED = "fixed";
}
