// Stand-in for the engine's Engine: an update loop on the main looper, touches handed to the scene through the camera, and the managers; nothing is rendered.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
	private static final long UPDATE_INTERVAL_MILLISECONDS = 1000 / 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager;
	private final SoundManager mSoundManager;

	/**
	 * Updates are posted on the main looper about every 16 ms and run when that looper runs,
	 * whereas AndEngine's Engine updates on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};
	private boolean mRunning;
	private long mLastTick;

	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
		this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mUpdateRunnable, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mUpdateRunnable);
	}

	private void onTick() {
		final long now = SystemClock.uptimeMillis();
		this.onUpdate((now - this.mLastTick) / 1000f);
		this.mLastTick = now;
		if(this.mRunning) {
			this.mHandler.postDelayed(this.mUpdateRunnable, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	/**
	 * Only the scene and the camera are updated here. AndEngine's Engine also runs update handlers
	 * registered on the engine, which this class cannot hold.
	 */
	private void onUpdate(final float pSecondsElapsed) {
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** Touches on the render view, in surface pixels, reach the scene in scene coordinates. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if(this.mScene != null) {
			final float sceneX = this.mCamera.getMinX() + pMotionEvent.getX() / pView.getWidth() * this.mCamera.getWidth();
			final float sceneY = this.mCamera.getMinY() + pMotionEvent.getY() / pView.getHeight() * this.mCamera.getHeight();
			this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), sceneX, sceneY, pMotionEvent));
		}
		return true;
	}
}
