// Stand-in for the engine's MusicManager: the engine's music, created when the engine options ask for it.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
