/*
 * Sets up the app process when Android creates it: it builds an OpenFeint delegate, initializes
 * OpenFeint with or without logging in based on a stored boolean preference that defaults to
 * false, and then initializes GameData. The delegate forwards each login and logout event to a
 * single static callback that screens register through setOpenFeintLoginCallback. That callback
 * must be set before any such event arrives, because the delegate calls it directly.
 */
package org.anddev.farmtower;

import android.app.Application;
import android.content.Context;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.CurrentUser;
import com.openfeint.api.resource.User;

import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.GameData;

public class FarmTowerApplication extends Application implements Constants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final OpenFeintSettings OPENFEINT_SETTINGS = new OpenFeintSettings("Farm Tower", "YOUR_OPENFEINT_PRODUCT_KEY", "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID");

	// ===========================================================
	// Fields
	// ===========================================================

	private static IOpenFeintLoginCallback sOpenFeintLoginCallback;

	// ===========================================================
	// Methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onCreate() {
		OpenFeintDelegate openFeintDelegate = new OpenFeintDelegate() {
			@Override
			public boolean showCustomApprovalFlow(Context pCtx) {
				return false;
			}

			@Override
			public void userLoggedIn(CurrentUser pUser) {
				super.userLoggedIn(pUser);
				// Lets the library handle the login first, then passes the same user on to the
				// registered callback.
				sOpenFeintLoginCallback.userLoggedIn(pUser);
			}

			@Override
			public void userLoggedOut(User pUser) {
				super.userLoggedOut(pUser);
				sOpenFeintLoginCallback.userLoggedOut(pUser);
			}
		};

		/* Only log in automatically if the user opted in to OpenFeint. */
		if(SimplePreferences.getInstance(this).getBoolean("preference.openfeint.use", false)) {
			OpenFeint.initialize(this, OPENFEINT_SETTINGS, openFeintDelegate);
		} else {
			// Reached when the preference is missing or false, so OpenFeint is set up but nobody
			// is logged in yet.
			OpenFeint.initializeWithoutLoggingIn(this, OPENFEINT_SETTINGS, openFeintDelegate);
		}
		super.onCreate();
		
		// Runs only after OpenFeint setup and super.onCreate() have both finished, and gets the
		// application itself as its context.
		GameData.init(this);
		
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static void setOpenFeintLoginCallback(final IOpenFeintLoginCallback pOpenFeintLoginCallback) {
		// Replaces any earlier callback, so only the most recent one receives events. It lives in
		// a static field for the whole process.
		sOpenFeintLoginCallback = pOpenFeintLoginCallback;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	public interface IOpenFeintLoginCallback {
		/**
		 * Called from the delegate after the library's own handling, once per login and once per
		 * logout.
		 */
		public void userLoggedIn(final CurrentUser pUser);
		public void userLoggedOut(final User pUser);
	}
}
