// Stand-in for the engine's AnimatedSprite: cycles through its tiles, each shown for its frame duration in milliseconds.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public void animate(final long[] pFrameDurations) {
		this.mFrameDurations = pFrameDurations;
		this.mAnimationDuration = 0;
		for(final long frameDuration : pFrameDurations) {
			this.mAnimationDuration += frameDuration;
		}
		this.mAnimationProgress = 0;
		this.setCurrentTileIndex(0);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if(this.mFrameDurations != null) {
			this.mAnimationProgress = (this.mAnimationProgress + (long)(pSecondsElapsed * 1000)) % this.mAnimationDuration;
			long frameEnd = 0;
			int frame = 0;
			while(this.mAnimationProgress >= (frameEnd += this.mFrameDurations[frame])) {
				frame++;
			}
			this.setCurrentTileIndex(frame);
		}
	}
}
