// Stand-in for the sign-in service SDK's OpenFeint: sets up, logs in after a short delay on the main looper and tells the delegate; no server is asked.
package com.openfeint.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.resource.CurrentUser;

public class OpenFeint {
	private static final long LOGIN_DELAY_MILLISECONDS = 500;

	private static Context sContext;
	private static OpenFeintDelegate sDelegate;
	private static boolean sUserLoggedIn;

	public static void initialize(final Context pContext, final OpenFeintSettings pSettings, final OpenFeintDelegate pDelegate) {
		OpenFeint.initializeWithoutLoggingIn(pContext, pSettings, pDelegate);
		OpenFeint.login();
	}

	public static void initializeWithoutLoggingIn(final Context pContext, final OpenFeintSettings pSettings, final OpenFeintDelegate pDelegate) {
		OpenFeint.sContext = pContext;
		OpenFeint.sDelegate = pDelegate;
		OpenFeint.sUserLoggedIn = false;
	}

	public static boolean isUserLoggedIn() {
		return OpenFeint.sUserLoggedIn;
	}

	public static boolean isNetworkConnected() {
		final NetworkInfo networkInfo = ((ConnectivityManager)OpenFeint.sContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/** The answer comes later, as from the network; where the app shows no approval flow of its own, the service's approves. */
	public static void login() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!OpenFeint.sUserLoggedIn && !OpenFeint.sDelegate.showCustomApprovalFlow(OpenFeint.sContext)) {
					OpenFeint.sUserLoggedIn = true;
					OpenFeint.sDelegate.userLoggedIn(new CurrentUser());
				}
			}
		}, LOGIN_DELAY_MILLISECONDS);
	}
}
