// Stand-in for the engine's SimplePreferences: the application's default SharedPreferences and access counters kept in them.
package org.anddev.andengine.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SimplePreferences {
	public static SharedPreferences getInstance(final Context pContext) {
		return PreferenceManager.getDefaultSharedPreferences(pContext);
	}

	public static SharedPreferences.Editor getEditorInstance(final Context pContext) {
		return SimplePreferences.getInstance(pContext).edit();
	}

	public static int getAccessCount(final Context pContext, final String pKey) {
		return SimplePreferences.getInstance(pContext).getInt(pKey, 0);
	}

	public static int incrementAccessCount(final Context pContext, final String pKey) {
		final int accessCount = SimplePreferences.getAccessCount(pContext, pKey) + 1;
		SimplePreferences.getEditorInstance(pContext).putInt(pKey, accessCount).commit();
		return accessCount;
	}
}
