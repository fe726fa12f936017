// Stand-in for the sign-in service SDK's User.
package com.openfeint.api.resource;

public class User {
}
