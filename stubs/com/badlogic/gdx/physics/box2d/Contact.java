// Stand-in for the Box2D API's Contact of the engine's physics extension: wraps a jbox2d contact.
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return new Fixture(this.mContact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return new Fixture(this.mContact.getFixtureB());
	}
}
