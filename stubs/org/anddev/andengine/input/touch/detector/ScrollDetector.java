// Stand-in for the engine's ScrollDetector: reports the distance between successive moves of a drag.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	public void onTouchEvent(final TouchEvent pTouchEvent) {
		if(!this.mEnabled) {
			return;
		}
		final float x = this.getX(pTouchEvent);
		final float y = this.getY(pTouchEvent);
		// Every move reports its distance here, however small, while the engine's detector waits
		// until a drag first passes a minimum distance.
		if(pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			this.mScrollDetectorListener.onScroll(this, pTouchEvent, x - this.mLastX, y - this.mLastY);
		}
		this.mLastX = x;
		this.mLastY = y;
	}

	public static interface IScrollDetectorListener {
		public void onScroll(final ScrollDetector pScrollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY);
	}
}
