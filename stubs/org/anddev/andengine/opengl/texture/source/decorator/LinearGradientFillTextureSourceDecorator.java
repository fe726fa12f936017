// Stand-in for the engine's LinearGradientFillTextureSourceDecorator: a gradient fill over its source.
package org.anddev.andengine.opengl.texture.source.decorator;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class LinearGradientFillTextureSourceDecorator extends BaseTextureSourceDecorator {
	public LinearGradientFillTextureSourceDecorator(final ITextureSource pTextureSource, final int pFromColor, final int pToColor, final LinearGradientDirection pLinearGradientDirection, final boolean pAntiAliasing) {
		super(pTextureSource);
	}

	/**
	 * The engine's enum has more directions, such as LEFT_TO_RIGHT.
	 */
	public enum LinearGradientDirection {
		TOP_TO_BOTTOM;
	}
}
