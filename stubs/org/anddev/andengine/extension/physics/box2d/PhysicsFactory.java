// Stand-in for the engine's PhysicsFactory: fixture definitions, and box, polygon and line bodies at the shape's place, 32 pixels a metre.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.Shape;
import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;

public class PhysicsFactory {
	private static final float PIXEL_TO_METER_RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pShape.getWidth() * 0.5f / PIXEL_TO_METER_RATIO, pShape.getHeight() * 0.5f / PIXEL_TO_METER_RATIO);
		return PhysicsFactory.createBody(pPhysicsWorld, pShape, pBodyType, boxShape, pFixtureDef);
	}

	/** The vertices are in metres, around the shape's centre. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Vec2[] vertices = new Vec2[pVertices.length];
		for(int i = 0; i < pVertices.length; i++) {
			vertices[i] = new Vec2(pVertices[i].x, pVertices[i].y);
		}
		final PolygonShape polygonShape = new PolygonShape();
		polygonShape.set(vertices, vertices.length);
		return PhysicsFactory.createBody(pPhysicsWorld, pShape, pBodyType, polygonShape, pFixtureDef);
	}

	/**
	 * The edge here runs between two corners of the line's box, taken from getWidth and getHeight
	 * and centred on the body, so it always goes from the box's top left to its bottom right; the
	 * engine's factory builds the edge from the line's own two end points.
	 */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final float halfX = pLine.getWidth() * 0.5f / PIXEL_TO_METER_RATIO;
		final float halfY = pLine.getHeight() * 0.5f / PIXEL_TO_METER_RATIO;
		final EdgeShape edgeShape = new EdgeShape();
		edgeShape.set(new Vec2(-halfX, -halfY), new Vec2(halfX, halfY));
		return PhysicsFactory.createBody(pPhysicsWorld, pLine, BodyType.StaticBody, edgeShape, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final org.jbox2d.collision.shapes.Shape pFixtureShape, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = org.jbox2d.dynamics.BodyType.values()[pBodyType.ordinal()];
		bodyDef.position.set((pShape.getX() + pShape.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO, (pShape.getY() + pShape.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO);
		bodyDef.angle = (float)Math.toRadians(pShape.getRotation());

		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pFixtureShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.friction = pFixtureDef.friction;

		final org.jbox2d.dynamics.Body body = pPhysicsWorld.mWorld.createBody(bodyDef);
		body.createFixture(fixtureDef);
		return new Body(body);
	}
}
