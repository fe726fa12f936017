// Stand-in for the engine's ZoomCamera: a camera that zooms around its centre and, with bounds enabled, keeps its view inside them.
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {
	private float mZoomFactor = 1;
	private boolean mBoundsEnabled;
	private float mBoundsMinX;
	private float mBoundsMaxX;
	private float mBoundsMinY;
	private float mBoundsMaxY;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/** The width of the view at the current zoom factor. */
	@Override
	public float getWidth() {
		return super.getWidth() / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / this.mZoomFactor;
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		this.setCenter(this.getCenterX(), this.getCenterY());
	}

	public void setBounds(final float pBoundsMinX, final float pBoundsMaxX, final float pBoundsMinY, final float pBoundsMaxY) {
		this.mBoundsMinX = pBoundsMinX;
		this.mBoundsMaxX = pBoundsMaxX;
		this.mBoundsMinY = pBoundsMinY;
		this.mBoundsMaxY = pBoundsMaxY;
		this.setCenter(this.getCenterX(), this.getCenterY());
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.setCenter(this.getCenterX(), this.getCenterY());
	}

	public float getBoundsWidth() {
		return this.mBoundsMaxX - this.mBoundsMinX;
	}

	public float getBoundsHeight() {
		return this.mBoundsMaxY - this.mBoundsMinY;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if(this.mBoundsEnabled) {
			super.setCenter(ZoomCamera.limit(pCenterX, this.mBoundsMinX, this.mBoundsMaxX, this.getWidth()), ZoomCamera.limit(pCenterY, this.mBoundsMinY, this.mBoundsMaxY, this.getHeight()));
		} else {
			super.setCenter(pCenterX, pCenterY);
		}
	}

	/** Keeps a view of the given size inside the bounds; a view larger than the bounds is centred on them. */
	private static float limit(final float pCenter, final float pBoundsMin, final float pBoundsMax, final float pSize) {
		if(pBoundsMax - pBoundsMin <= pSize) {
			return (pBoundsMin + pBoundsMax) * 0.5f;
		}
		return Math.max(pBoundsMin + pSize * 0.5f, Math.min(pBoundsMax - pSize * 0.5f, pCenter));
	}
}
