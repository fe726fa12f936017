// Stand-in for the engine's TextMenuItem: a menu item shown as text.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

public class TextMenuItem extends Text implements IMenuItem {
	private final int mID;

	public TextMenuItem(final int pID, final Font pFont, final String pText) {
		super(0, 0, pFont, pText);
		this.mID = pID;
	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public Shape getShape() {
		return this;
	}

	@Override
	public void onSelected() {
	}

	@Override
	public void onUnselected() {
	}
}
