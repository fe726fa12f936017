// Stand-in for the engine's ChangeableText: a text whose content, and so its size, can change.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont, pText);
	}

	/**
	 * Unlimited here; AndEngine's is capped at the first text's length.
	 */
	public void setText(final String pText) {
		this.updateText(pText);
	}
}
