// Stand-in for the engine's DelayModifier: lets its duration pass without changing the shape.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class DelayModifier extends BaseSpanShapeModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0, null);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pValue) {
	}
}
