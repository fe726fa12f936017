// Stand-in for the engine's MultiKeyHashMap: a HashMap keyed by MultiKeys.
package org.anddev.andengine.util;

import java.util.HashMap;

public class MultiKeyHashMap<K, V> extends HashMap<MultiKey<K>, V> {
	private static final long serialVersionUID = 1L;

	@SafeVarargs
	public final V get(final K... pKeys) {
		return this.get(new MultiKey<K>(pKeys));
	}
}
