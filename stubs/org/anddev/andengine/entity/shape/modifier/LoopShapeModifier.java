// Stand-in for the engine's LoopShapeModifier: restarts its modifier each time it finishes, for ever.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class LoopShapeModifier implements IShapeModifier {
	private final IShapeModifier mShapeModifier;

	public LoopShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifier = pShapeModifier;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Shape pShape) {
		this.mShapeModifier.onUpdate(pSecondsElapsed, pShape);
		if(this.mShapeModifier.isFinished()) {
			this.mShapeModifier.reset();
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mShapeModifier.reset();
	}
}
