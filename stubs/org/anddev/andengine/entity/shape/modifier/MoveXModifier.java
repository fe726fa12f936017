// Stand-in for the engine's MoveXModifier: changes a shape's x position over its duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class MoveXModifier extends BaseSpanShapeModifier {
	public MoveXModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue, null);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pValue) {
		pShape.setPosition(pValue, pShape.getY());
	}
}
