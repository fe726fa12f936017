// Stand-in for the engine's Texture: with no OpenGL it holds no pixels; regions keep their sizes.
package org.anddev.andengine.opengl.texture;

public class Texture {
	/**
	 * Unchecked here; AndEngine throws unless both sides are powers of two.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
