// Stand-in for the engine's OutlineTextureSourceDecorator: an outline around its source.
package org.anddev.andengine.opengl.texture.source.decorator;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class OutlineTextureSourceDecorator extends BaseTextureSourceDecorator {
	public OutlineTextureSourceDecorator(final ITextureSource pTextureSource, final int pOutlineColor) {
		super(pTextureSource);
	}
}
