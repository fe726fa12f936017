// Stand-in for the engine's single-value modifiers: moves one value of a shape from a start to an end over a duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseSpanShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	/** Without an ease function the value changes linearly. */
	public BaseSpanShapeModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
		this.mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(final Shape pShape, final float pValue);

	@Override
	public void onUpdate(final float pSecondsElapsed, final Shape pShape) {
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		final float percentageDone;
		if(this.mSecondsElapsed >= this.mDuration) {
			percentageDone = 1;
		} else if(this.mEaseFunction == null) {
			percentageDone = this.mSecondsElapsed / this.mDuration;
		} else {
			percentageDone = this.mEaseFunction.getPercentageDone(this.mSecondsElapsed, this.mDuration);
		}
		this.onSetValue(pShape, this.mFromValue + (this.mToValue - this.mFromValue) * percentageDone);
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}
}
