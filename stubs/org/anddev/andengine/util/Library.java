// Stand-in for the engine's Library: resources kept by numeric id.
package org.anddev.andengine.util;

import android.util.SparseArray;

public class Library<T> {
	protected final SparseArray<T> mItems = new SparseArray<T>();

	public void put(final int pID, final T pItem) {
		this.mItems.put(pID, pItem);
	}

	public T get(final int pID) {
		return this.mItems.get(pID);
	}
}
