/*
 * Adds two promotional pop-up dialogs to the game's base activity. onCreateDialog builds each
 * dialog once per ID, and a single tap on either one opens a view intent for the same market URI.
 * onPrepareDialog runs on each showing and restarts the dialog's image flipper and pulse
 * animation. Other IDs go to the superclass.
 */
package org.anddev.farmtower.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.farmtower.R;
import org.anddev.farmtower.ui.dialog.PopUpDialog;
import org.anddev.farmtower.util.constants.Constants;

public abstract class BaseFarmTowerGameActivity extends BaseGameActivity {
	/**
	 * IDs passed to showDialog; they must not clash with dialog IDs used by subclasses or the
	 * superclass.
	 */
	protected static final int DIALOG_FULL_ID = 100;
	protected static final int DIALOG_SPECIAL_CHRISTMAS_ID = 101;

	@Override
	protected Dialog onCreateDialog(final int pID) {
		final Dialog dialog;
		switch(pID) {
		case DIALOG_FULL_ID:
			dialog = new PopUpDialog(this, R.layout.dialog_full) {
				@Override
				public boolean onSingleTapUp(final MotionEvent pMotionEvent) {
					try {
						// Any failure to start the activity, such as no app handling the URI, is
						// swallowed so the tap still reaches the dialog's own handling below.
						BaseFarmTowerGameActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Constants.MARKET_FULL_URI));
					} catch (final Throwable t) {
					}
					return super.onSingleTapUp(pMotionEvent);
				}
			};
			break;
		case DIALOG_SPECIAL_CHRISTMAS_ID:
			dialog = new PopUpDialog(this, R.layout.dialog_special_christmas) {
				@Override
				public boolean onSingleTapUp(final MotionEvent pMotionEvent) {
					try {
						BaseFarmTowerGameActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Constants.MARKET_FULL_URI));
					} catch (final Throwable t) {
					}
					return super.onSingleTapUp(pMotionEvent);
				}
			};
			break;
		default:
			dialog = super.onCreateDialog(pID);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(final int pID, final Dialog pDialog) {
		switch(pID) {
		case DIALOG_FULL_ID:
			((ViewFlipper)pDialog.findViewById(R.id.flip_dialog_full)).startFlipping();
			// Started in prepare rather than create, so the flipping and pulse run again each time
			// the dialog is shown.
			pDialog.findViewById(R.id.iv_dialog_full_overlay_full).startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
			break;
		case DIALOG_SPECIAL_CHRISTMAS_ID:
			((ViewFlipper)pDialog.findViewById(R.id.flip_dialog_special_christmas)).startFlipping();
			pDialog.findViewById(R.id.iv_dialog_special_overlay_special).startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
			break;
		default:
			super.onPrepareDialog(pID, pDialog);
			break;
		}
	}
}
