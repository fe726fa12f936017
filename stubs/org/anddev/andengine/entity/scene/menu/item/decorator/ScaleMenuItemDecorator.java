// Stand-in for the engine's ScaleMenuItemDecorator: one scale when selected, another when not.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

public class ScaleMenuItemDecorator extends BaseMenuItemDecorator {
	private final float mSelectedScale;
	private final float mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		super(pMenuItem);
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		this.onMenuItemUnselected(this.getShape());
	}

	@Override
	protected void onMenuItemSelected(final Shape pShape) {
		pShape.setScale(this.mSelectedScale);
	}

	@Override
	protected void onMenuItemUnselected(final Shape pShape) {
		pShape.setScale(this.mUnselectedScale);
	}
}
