// Stand-in for the engine's RunnablePoolUpdateHandler: pooled runnables, posted ones run on its next update.
package org.anddev.andengine.util.pool;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Posts and runs items without locking, unlike the engine's pool handler, which synchronizes both.
 */
public abstract class RunnablePoolUpdateHandler<T extends Runnable> implements IUpdateHandler {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final ArrayList<T> mScheduledItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	public T obtainPoolItem() {
		final int availableCount = this.mAvailableItems.size();
		return (availableCount > 0) ? this.mAvailableItems.remove(availableCount - 1) : this.onAllocatePoolItem();
	}

	public void postPoolItem(final T pPoolItem) {
		this.mScheduledItems.add(pPoolItem);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<T> scheduledItems = new ArrayList<T>(this.mScheduledItems);
		this.mScheduledItems.clear();
		for(final T item : scheduledItems) {
			item.run();
			this.mAvailableItems.add(item);
		}
	}
}
