// Stand-in for the engine's SequenceShapeModifier: runs its modifiers one after another.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class SequenceShapeModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrentIndex;

	public SequenceShapeModifier(final IShapeModifier... pShapeModifiers) {
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Shape pShape) {
		if(!this.isFinished()) {
			final IShapeModifier currentShapeModifier = this.mShapeModifiers[this.mCurrentIndex];
			currentShapeModifier.onUpdate(pSecondsElapsed, pShape);
			if(currentShapeModifier.isFinished()) {
				this.mCurrentIndex++;
			}
		}
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex >= this.mShapeModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrentIndex = 0;
		for(final IShapeModifier shapeModifier : this.mShapeModifiers) {
			shapeModifier.reset();
		}
	}
}
