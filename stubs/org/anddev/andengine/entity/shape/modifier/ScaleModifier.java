// Stand-in for the engine's ScaleModifier: changes a shape's scale over its duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class ScaleModifier extends BaseSpanShapeModifier {
	public ScaleModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue, null);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pValue) {
		pShape.setScale(pValue);
	}
}
