// Stand-in for the engine's EmptyBitmapTextureSource: a blank bitmap of the given size.
package org.anddev.andengine.opengl.texture.source;

public class EmptyBitmapTextureSource implements ITextureSource {
	private final int mWidth;
	private final int mHeight;

	public EmptyBitmapTextureSource(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}
}
