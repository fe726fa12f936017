/*
 * Three store URIs, one for each variant the Version enum names, each parsed once when the
 * interface is first used.
 */
package org.anddev.farmtower.util.constants;

import android.net.Uri;

public interface Constants {
	// ===========================================================
	// Final Fields
	// ===========================================================

	public static final Uri MARKET_FULL_URI = Uri.parse("market://details?id=org.anddev.farmtower.full");
	public static final Uri MARKET_LITE_URI = Uri.parse("market://details?id=org.anddev.farmtower");
	public static final Uri MARKET_ECO_URI = Uri.parse("market://details?id=org.anddev.farmtower.eco");
}
