// Stand-in for the engine's HUD: a one-layer scene laid out in camera coordinates, updated by its camera.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(1, null);
	}
}
