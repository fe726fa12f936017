// Stand-in for the sign-in service SDK's CurrentUser: the user logged in on this device.
package com.openfeint.api.resource;

public class CurrentUser extends User {
}
