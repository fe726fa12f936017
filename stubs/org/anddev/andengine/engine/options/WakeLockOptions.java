// Stand-in for the engine's WakeLockOptions.
package org.anddev.andengine.engine.options;

/**
 * Only SCREEN_DIM here; AndEngine defines other wake lock levels too.
 */
public enum WakeLockOptions {
	SCREEN_DIM;
}
