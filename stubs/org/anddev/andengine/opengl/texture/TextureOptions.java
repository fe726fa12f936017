// Stand-in for the engine's TextureOptions.
package org.anddev.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR,
	BILINEAR_PREMULTIPLYALPHA;
}
