// Stand-in for the engine's ITextureSource: where the pixels of a region come from, and their size.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	public int getWidth();
	public int getHeight();
}
