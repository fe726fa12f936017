// Stand-in for the engine's ITextureBuilder: places the regions of a BuildableTexture.
package org.anddev.andengine.opengl.texture.builder;

public interface ITextureBuilder {
	public static class TextureSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
