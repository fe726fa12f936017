// Stand-in for the engine's FontManager: with no OpenGL there are no glyphs to upload, so it accepts what it is given.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
