// Stand-in for the engine's IUpdateHandler: called on every update with the seconds since the last one.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
