// Stand-in for the Box2D API's Vector2 of the engine's physics extension: a mutable 2D vector.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public Vector2 set(final Vector2 pVector) {
		this.x = pVector.x;
		this.y = pVector.y;
		return this;
	}

	public Vector2 mul(final float pScalar) {
		this.x *= pScalar;
		this.y *= pScalar;
		return this;
	}

	public float len2() {
		return this.x * this.x + this.y * this.y;
	}
}
