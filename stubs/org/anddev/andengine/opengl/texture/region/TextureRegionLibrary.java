// Stand-in for the engine's TextureRegionLibrary: texture regions by id.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.util.Library;

public class TextureRegionLibrary extends Library<TextureRegion> {
	public TiledTextureRegion getTiled(final int pID) {
		return (TiledTextureRegion)this.get(pID);
	}
}
