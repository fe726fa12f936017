// Stand-in for the engine's TextureManager: with no OpenGL there is nothing to upload or free, so it accepts what it is given.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}

	public void loadTextures(final Texture... pTextures) {
	}

	public void unloadTexture(final Texture pTexture) {
	}
}
