// Stand-in for the engine's TextureRegion: the size of an image on a texture.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private int mWidth;
	private final int mHeight;

	public TextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public void setWidth(final int pWidth) {
		this.mWidth = pWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
