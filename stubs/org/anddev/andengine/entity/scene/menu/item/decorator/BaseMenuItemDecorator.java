// Stand-in for the engine's BaseMenuItemDecorator: changes the look of the item it wraps when it is (un)selected.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

public abstract class BaseMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;

	public BaseMenuItemDecorator(final IMenuItem pMenuItem) {
		this.mMenuItem = pMenuItem;
	}

	protected abstract void onMenuItemSelected(final Shape pShape);

	protected abstract void onMenuItemUnselected(final Shape pShape);

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public Shape getShape() {
		return this.mMenuItem.getShape();
	}

	@Override
	public void onSelected() {
		this.mMenuItem.onSelected();
		this.onMenuItemSelected(this.getShape());
	}

	@Override
	public void onUnselected() {
		this.mMenuItem.onUnselected();
		this.onMenuItemUnselected(this.getShape());
	}
}
