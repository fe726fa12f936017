// Stand-in for the engine's IEntity: something a layer holds and updates.
package org.anddev.andengine.entity;

public interface IEntity {
	public void onUpdate(final float pSecondsElapsed);
}
