// Stand-in for the Box2D API's FixtureDef of the engine's physics extension: the material of a fixture.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density;
	public float restitution;
	/**
	 * Defaults to 0 here; libgdx's FixtureDef starts friction at 0.2.
	 */
	public float friction;
}
