// Stand-in for the Box2D API's BodyDef of the engine's physics extension: the body types, in jbox2d's order.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		StaticBody,
		KinematicBody,
		DynamicBody;
	}
}
