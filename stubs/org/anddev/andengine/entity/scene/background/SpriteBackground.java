// Stand-in for the engine's SpriteBackground: a clear colour and a sprite behind the scene's layers.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	private final Sprite mSprite;

	/**
	 * The colour is ignored here; AndEngine clears to it behind the sprite.
	 */
	public SpriteBackground(final float pRed, final float pGreen, final float pBlue, final Sprite pSprite) {
		this.mSprite = pSprite;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mSprite.onUpdate(pSecondsElapsed);
	}
}
