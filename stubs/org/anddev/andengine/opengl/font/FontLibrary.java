// Stand-in for the engine's FontLibrary: fonts by id.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.util.Library;

public class FontLibrary extends Library<Font> {
}
