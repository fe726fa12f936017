// Stand-in for the engine's MenuScene: a column of menu items; a release on an item clicks it, touches beside the items pass on.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene implements Scene.IOnAreaTouchListener {
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private SlideMenuAnimator mMenuAnimator;

	public MenuScene(final Camera pCamera) {
		super(1, pCamera);
		this.setOnAreaTouchListener(this);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void setMenuAnimator(final SlideMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.getBottomLayer().addEntity(pMenuItem.getShape());
		this.registerTouchArea(pMenuItem.getShape());
	}

	public void buildAnimations() {
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		for(final IMenuItem menuItem : this.mMenuItems) {
			if(menuItem.getShape() == pTouchArea) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						menuItem.onSelected();
						break;
					case TouchEvent.ACTION_UP:
						menuItem.onUnselected();
						this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
						break;
				}
				return true;
			}
		}
		return false;
	}

	public static interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
