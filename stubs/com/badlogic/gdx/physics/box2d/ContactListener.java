// Stand-in for the Box2D API's ContactListener of the engine's physics extension.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	/**
	 * Lacks libgdx's preSolve and postSolve, so listeners here implement only these two.
	 */
	public void beginContact(final Contact pContact);
	public void endContact(final Contact pContact);
}
