// Stand-in for the engine's MultiKey: a map key made of several values, equal when all of them are.
package org.anddev.andengine.util;

import java.util.Arrays;

public class MultiKey<K> {
	private final K[] mKeys;

	@SafeVarargs
	public MultiKey(final K... pKeys) {
		this.mKeys = pKeys;
	}

	@Override
	public boolean equals(final Object pOther) {
		return pOther instanceof MultiKey && Arrays.equals(this.mKeys, ((MultiKey<?>)pOther).mKeys);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(this.mKeys);
	}
}
