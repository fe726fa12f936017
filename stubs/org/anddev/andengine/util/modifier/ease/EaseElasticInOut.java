// Stand-in for the engine's EaseElasticInOut: springs away from the start and into the target.
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();

	public static EaseElasticInOut getInstance() {
		return EaseElasticInOut.INSTANCE;
	}

	@Override
	public float getPercentageDone(final float pSecondsElapsed, final float pDuration) {
		final float t = 2 * pSecondsElapsed / pDuration - 1;
		final float spring = (float)(Math.pow(2, -10 * Math.abs(t)) * Math.sin((Math.abs(t) - 0.1125f) * 2 * Math.PI / 0.45f));
		// Unlike Penner's elastic in-out, which returns exactly 0 and 1 at the ends, this stub
		// only comes near them.
		return (t < 0) ? -0.5f * spring : 0.5f * spring + 1;
	}
}
