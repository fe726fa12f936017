// Stand-in for the engine's texture source decorators: they paint over the source they wrap and keep its size; nothing is painted here.
package org.anddev.andengine.opengl.texture.source.decorator;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

public abstract class BaseTextureSourceDecorator implements ITextureSource {
	private final ITextureSource mTextureSource;

	public BaseTextureSourceDecorator(final ITextureSource pTextureSource) {
		this.mTextureSource = pTextureSource;
	}

	@Override
	public int getWidth() {
		return this.mTextureSource.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mTextureSource.getHeight();
	}
}
