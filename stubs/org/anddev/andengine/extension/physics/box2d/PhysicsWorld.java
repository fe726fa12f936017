// Stand-in for the engine's PhysicsWorld: a jbox2d world and its physics connectors; the update handler that steps it is FixedStepPhysicsWorld.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

/**
 * The engine's PhysicsWorld is a concrete class whose own update steps the world by each frame's
 * elapsed time; this one is abstract and has no update of its own.
 */
public abstract class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
			}
		});
	}

	public void setAutoClearForces(final boolean pAutoClearForces) {
		this.mWorld.setAutoClearForces(pAutoClearForces);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody.getJBox2DBody());
	}

	/** Frees the world: its bodies are destroyed and its connectors dropped. */
	public void dispose() {
		this.mPhysicsConnectors.clear();
		org.jbox2d.dynamics.Body body = this.mWorld.getBodyList();
		while(body != null) {
			final org.jbox2d.dynamics.Body next = body.getNext();
			this.mWorld.destroyBody(body);
			body = next;
		}
	}

	protected void updatePhysicsConnectors(final float pSecondsElapsed) {
		for(final PhysicsConnector physicsConnector : new ArrayList<PhysicsConnector>(this.mPhysicsConnectors)) {
			physicsConnector.onUpdate(pSecondsElapsed);
		}
	}
}
