// Stand-in for the engine's IShapeModifier: changes a shape over time.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;

public interface IShapeModifier {
	public void onUpdate(final float pSecondsElapsed, final Shape pShape);
	public boolean isFinished();
	public void reset();
}
