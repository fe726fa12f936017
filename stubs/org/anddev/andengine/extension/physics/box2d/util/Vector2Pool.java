// Stand-in for the engine's Vector2Pool: reuses vectors.
package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Vector2Pool {
	private static final ArrayList<Vector2> AVAILABLE_VECTORS = new ArrayList<Vector2>();

	public static Vector2 obtain() {
		final int availableCount = Vector2Pool.AVAILABLE_VECTORS.size();
		return (availableCount > 0) ? Vector2Pool.AVAILABLE_VECTORS.remove(availableCount - 1) : new Vector2();
	}

	/**
	 * Null is pooled here; AndEngine's pool throws on null.
	 */
	public static void recycle(final Vector2 pVector) {
		Vector2Pool.AVAILABLE_VECTORS.add(pVector);
	}
}
