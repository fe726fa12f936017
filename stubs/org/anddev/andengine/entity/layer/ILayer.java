// Stand-in for the engine's ILayer: the entities of one layer of a scene and its touch areas.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface ILayer extends IEntity {
	public void addEntity(final IEntity pEntity);
	public boolean removeEntity(final IEntity pEntity);
	public IEntity getEntity(final int pIndex);
	public int getEntityCount();

	public void registerTouchArea(final ITouchArea pTouchArea);
	public boolean unregisterTouchArea(final ITouchArea pTouchArea);
	public ArrayList<ITouchArea> getTouchAreas();
}
