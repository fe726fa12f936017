// Stand-in for the engine's BlackPawnTextureBuilder: a builder leaving the given spacing between regions.
package org.anddev.andengine.opengl.texture.builder;

public class BlackPawnTextureBuilder implements ITextureBuilder {
	public BlackPawnTextureBuilder(final int pTextureSourceSpacing) {
	}
}
