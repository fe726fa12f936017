/*
 * Holds two static values that init fills in: the number of level files in the assets, and the
 * game variant taken from the package name. Until init runs, getLevelCount returns 0 and
 * getVersion returns null. FarmTowerActivity compares its level with the count to decide whether a
 * next level exists.
 */
package org.anddev.farmtower.util.constants;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.util.Debug;

/**
 * Read once at start-up: how many levels the assets hold and which variant of the game this is.
 */
public class GameData {
	// ===========================================================
	// Fields
	// ===========================================================

	private static int sLevelCount;
	private static Version sVersion;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static int getLevelCount() {
		return GameData.sLevelCount;
	}

	public static Version getVersion() {
		return GameData.sVersion;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static void init(final Context pContext) {
		int levelCount = 0;
		try {
			// Only names ending in .lvl count; if listing fails, the error is logged and the count
			// stays 0.
			for(final String levelFileName : pContext.getAssets().list("level")) {
				if(levelFileName.endsWith(".lvl")) {
					levelCount++;
				}
			}
		} catch (final IOException e) {
			Debug.e(e);
		}
		GameData.sLevelCount = levelCount;

		final String packageName = pContext.getPackageName();
		// The suffix .full gives FULL, .eco gives ECO, and any other package name gives LITE.
		if(packageName.endsWith(".full")) {
			GameData.sVersion = Version.FULL;
		} else if(packageName.endsWith(".eco")) {
			GameData.sVersion = Version.ECO;
		} else {
			GameData.sVersion = Version.LITE;
		}
	}
}
