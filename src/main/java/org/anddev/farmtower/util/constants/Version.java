package org.anddev.farmtower.util.constants;

/**
 * The variant of the game, told by its package name.
 */
public enum Version {
	ECO,
	/**
	 * Also the fallback for a package name with no known suffix.
	 */
	LITE,
	FULL;
}
