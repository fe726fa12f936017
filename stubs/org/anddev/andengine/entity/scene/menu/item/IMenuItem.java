// Stand-in for the engine's IMenuItem: an item of a MenuScene, shown by a shape.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.shape.Shape;

public interface IMenuItem {
	public int getID();
	public Shape getShape();
	public void onSelected();
	public void onUnselected();
}
