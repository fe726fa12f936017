// Stand-in for the engine's BuildableTexture: a texture whose regions are placed by a builder; with no pixels to place, building accepts them as they are.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;

public class BuildableTexture extends Texture {
	public BuildableTexture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void build(final ITextureBuilder pTextureBuilder) throws ITextureBuilder.TextureSourcePackingException {
	}
}
