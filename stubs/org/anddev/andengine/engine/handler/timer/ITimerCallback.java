// Stand-in for the engine's ITimerCallback.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
