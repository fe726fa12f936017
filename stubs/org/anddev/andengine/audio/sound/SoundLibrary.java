// Stand-in for the engine's SoundLibrary: sounds by id.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.util.Library;

public class SoundLibrary extends Library<Sound> {
}
