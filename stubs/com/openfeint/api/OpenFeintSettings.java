// Stand-in for the sign-in service SDK's OpenFeintSettings: the app's name and credentials with the service.
package com.openfeint.api;

public class OpenFeintSettings {
	public final String name;
	public final String key;
	public final String secret;
	public final String id;

	public OpenFeintSettings(final String pName, final String pKey, final String pSecret, final String pID) {
		this.name = pName;
		this.key = pKey;
		this.secret = pSecret;
		this.id = pID;
	}
}
