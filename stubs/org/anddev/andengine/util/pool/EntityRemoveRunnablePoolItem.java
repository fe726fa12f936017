// Stand-in for the engine's EntityRemoveRunnablePoolItem: removes its entity from its layer.
package org.anddev.andengine.util.pool;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;

public class EntityRemoveRunnablePoolItem implements Runnable {
	protected IEntity mEntity;
	protected ILayer mLayer;

	public void setEntity(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	public void setLayer(final ILayer pLayer) {
		this.mLayer = pLayer;
	}

	@Override
	public void run() {
		this.mLayer.removeEntity(this.mEntity);
	}
}
