// Stand-in for the engine's RotationModifier: changes a shape's rotation over its duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends BaseSpanShapeModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromRotation, pToRotation, pEaseFunction);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pValue) {
		pShape.setRotation(pValue);
	}
}
