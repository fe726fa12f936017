package org.anddev.farmtower.util;

import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.util.SAXUtils;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.xml.sax.Attributes;

/**
 * Helpers shared by the level loader.
 */
public class LevelUtils implements LevelConstants {
	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Gives the three-digit part of a level's file name, e.g. 1 gives "001".
	 */
	public static String padLevel(final int pLevel) {
		// Pads to at least three digits: 12 gives "012", 1000 gives "1000".
		return String.format("%03d", pLevel);
	}

	/**
	 * A block marked fixed="true" is static; any other block is dynamic.
	 */
	public static BodyDef.BodyType getBlockBodyTypeFromAttributes(final Attributes pAttributes) {
		// A missing attribute counts as "false". parseBoolean is true only for "true" in any case,
		// so "yes" or "1" give a dynamic block.
		if(Boolean.parseBoolean(SAXUtils.getAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_FIXED, "false"))) {
			return BodyDef.BodyType.StaticBody;
		} else {
			return BodyDef.BodyType.DynamicBody;
		}
	}
}
