// Stand-in for the engine's Sound: a loaded sound effect; playing it makes no sound.
package org.anddev.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
