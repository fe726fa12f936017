// Stand-in for the sign-in service SDK's Dashboard: the service's own screens are not shown, the opening is logged.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
	public static void open() {
		Log.i("OpenFeint", "Dashboard opened.");
	}
}
