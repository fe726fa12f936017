// Stand-in for the engine's MathUtils: random integers.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
	private static final Random RANDOM = new Random();

	/** Both bounds are inclusive. */
	public static int random(final int pMin, final int pMax) {
		return pMin + MathUtils.RANDOM.nextInt(pMax - pMin + 1);
	}
}
