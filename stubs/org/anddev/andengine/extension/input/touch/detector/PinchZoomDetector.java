// Stand-in for the engine's PinchZoomDetector: a second pointer starts a pinch, moving reports the ratio of the pointers' distance to the one at its start, lifting a pointer ends it.
package org.anddev.andengine.extension.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {
	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private boolean mZooming;
	private float mStartDistance;
	private float mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) throws MultiTouchException {
		if(!MultiTouch.isSupportedByAndroidVersion()) {
			throw new MultiTouchException();
		}
		this.mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() {
		return this.mZooming;
	}

	public void onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
		switch(motionEvent.getActionMasked()) {
			// A pinch starts here at any distance between the two pointers, even zero, and a zero
			// start distance makes every later factor infinite or NaN; the engine's detector
			// starts a pinch only once that distance passes a small minimum.
			case MotionEvent.ACTION_POINTER_DOWN:
				if(!this.mZooming && motionEvent.getPointerCount() >= 2) {
					this.mZooming = true;
					this.mStartDistance = PinchZoomDetector.getPointerDistance(motionEvent);
					this.mZoomFactor = 1;
					this.mPinchZoomDetectorListener.onPinchZoomStarted(this, pSceneTouchEvent);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(this.mZooming && motionEvent.getPointerCount() >= 2) {
					this.mZoomFactor = PinchZoomDetector.getPointerDistance(motionEvent) / this.mStartDistance;
					this.mPinchZoomDetectorListener.onPinchZoom(this, pSceneTouchEvent, this.mZoomFactor);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(this.mZooming) {
					this.mZooming = false;
					this.mPinchZoomDetectorListener.onPinchZoomFinished(this, pSceneTouchEvent, this.mZoomFactor);
				}
				break;
		}
	}

	private static float getPointerDistance(final MotionEvent pMotionEvent) {
		return (float)Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}

	public static interface IPinchZoomDetectorListener {
		public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent);
		public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);
		public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);
	}
}
