/*
 * Shows a layout in a themed dialog and closes it on a single tap. onTouchEvent passes each touch
 * to a GestureDetector whose listener is the dialog itself, and only onSingleTapUp acts.
 */
package org.anddev.farmtower.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.anddev.farmtower.R;

/**
 * A dialog showing a layout; a single tap on it dismisses it.
 */
public class PopUpDialog extends Dialog implements GestureDetector.OnGestureListener {
	// ===========================================================
	// Fields
	// ===========================================================

	private final GestureDetector mGestureDetector;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PopUpDialog(final Context pContext, final int pLayoutID) {
		super(pContext, R.style.Theme_PopUpDialog);
		this.setContentView(pLayoutID);
		// The dialog is the detector's listener, so the callbacks below receive the recognised
		// gestures.
		this.mGestureDetector = new GestureDetector(pContext, this);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		// Returns whether the detector handled the event.
		return this.mGestureDetector.onTouchEvent(pMotionEvent);
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent pMotionEvent) {
		this.dismiss();
		return true;
	}

	@Override
	public boolean onDown(final MotionEvent pMotionEvent) {
		// Reports the down as handled; nothing else happens until the finger lifts.
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent pMotionEvent) {
	}

	@Override
	public boolean onScroll(final MotionEvent pMotionEventStart, final MotionEvent pMotionEventEnd, final float pDistanceX, final float pDistanceY) {
		// Drags and flings neither dismiss the dialog nor count as handled.
		return false;
	}

	/**
	 * A long press is ignored, and GestureDetector sends no single tap after one, so it does not
	 * dismiss the dialog.
	 */
	@Override
	public void onLongPress(final MotionEvent pMotionEvent) {
	}

	@Override
	public boolean onFling(final MotionEvent pMotionEventStart, final MotionEvent pMotionEventEnd, final float pVelocityX, final float pVelocityY) {
		return false;
	}
}
