// Stand-in for the engine's SoundFactory: opens the sound's asset (a missing one throws) and gives a silent Sound.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		SoundFactory.sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(SoundFactory.sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
