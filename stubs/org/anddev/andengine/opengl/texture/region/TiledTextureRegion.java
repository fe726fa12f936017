// Stand-in for the engine's TiledTextureRegion: a region split into columns and rows of equal tiles.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return this.getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mTileRows;
	}
}
