// Stand-in for the engine's SlideMenuAnimator: lays the menu items out in a column centred in the camera, spaced apart.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class SlideMenuAnimator {
	private final float mMenuItemSpacing;

	/**
	 * pEaseFunction is ignored: items are placed at once, where the engine slides them into place.
	 */
	public SlideMenuAnimator(final float pMenuItemSpacing, final IEaseFunction pEaseFunction) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float totalHeight = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for(final IMenuItem menuItem : pMenuItems) {
			totalHeight += menuItem.getShape().getHeight();
		}

		float y = (pCameraHeight - totalHeight) * 0.5f;
		for(final IMenuItem menuItem : pMenuItems) {
			final Shape shape = menuItem.getShape();
			shape.setPosition((pCameraWidth - shape.getWidth()) * 0.5f, y);
			y += shape.getHeight() + this.mMenuItemSpacing;
		}
	}
}
