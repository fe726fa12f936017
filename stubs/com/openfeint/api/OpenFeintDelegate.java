// Stand-in for the sign-in service SDK's OpenFeintDelegate: told of logins and logouts.
package com.openfeint.api;

import android.content.Context;

import com.openfeint.api.resource.CurrentUser;
import com.openfeint.api.resource.User;

public abstract class OpenFeintDelegate {
	public boolean showCustomApprovalFlow(final Context pContext) {
		return false;
	}

	public void userLoggedIn(final CurrentUser pUser) {
	}

	public void userLoggedOut(final User pUser) {
	}
}
