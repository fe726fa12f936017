// Stand-in for the engine's IEaseFunction: maps elapsed time to the share of a change done.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentageDone(final float pSecondsElapsed, final float pDuration);
}
