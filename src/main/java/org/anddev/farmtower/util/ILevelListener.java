package org.anddev.farmtower.util;

/**
 * Told by a LevelScene how its level ends.
 */
public interface ILevelListener {
	// ===========================================================
	// Methods
	// ===========================================================

	public int getLevel();

	/**
	 * Called when the level is won.
	 */
	public void onLevelFinished();

	/**
	 * pStringResourceID is the message that says why the try failed.
	 */
	public void onLevelFailed(final int pStringResourceID);
}
