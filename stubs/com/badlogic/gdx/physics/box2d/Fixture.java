// Stand-in for the Box2D API's Fixture of the engine's physics extension: wraps a jbox2d fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		this.mFixture = pFixture;
	}

	public Body getBody() {
		return (Body)this.mFixture.getBody().getUserData();
	}
}
