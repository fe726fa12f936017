// Stand-in for the engine's AlphaModifier: changes a shape's alpha over its duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public class AlphaModifier extends BaseSpanShapeModifier {
	public AlphaModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue, null);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pValue) {
		pShape.setAlpha(pValue);
	}
}
