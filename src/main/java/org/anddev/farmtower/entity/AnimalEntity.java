/*
 * Shows one animal as an animated sprite. It can be placed from the x and y attributes of a level
 * XML element or from plain coordinates. The animation starts in the constructor with the type's
 * frame durations. The Box2D body and its physics connector are attached later through the setters
 * and stay null until then. The destroyed flag only records state for other code to set and read.
 */
package org.anddev.farmtower.entity;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.SAXUtils;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.xml.sax.Attributes;

public class AnimalEntity extends AnimatedSprite implements LevelConstants {
	// ===========================================================
	// Fields
	// ===========================================================

	private Body mBody;
	private boolean mDestroyed;
	private final AnimalType mAnimalType;

	private PhysicsConnector mPhysicsConnector;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AnimalEntity(final Attributes pAttributes, final AnimalType pAnimalType, final TiledTextureRegion pTiledTextureRegion) {
		// Both coordinates are read as integers. SAXUtils.getIntAttributeOrThrow throws when an
		// attribute is missing, so an element without x or y cannot become an animal.
		this(SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_X),
				SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_Y),
				pAnimalType, pTiledTextureRegion);
	}

	public AnimalEntity(final float pX, final float pY, final AnimalType pAnimalType, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.mAnimalType = pAnimalType;
		// Starts playing at once using the type's durations, in milliseconds. For PIG the first
		// frame shows for 2000 ms and each of the next three for 100 ms.
		this.animate(pAnimalType.getAnimationFrameDurations());
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public Body getBody() {
		return this.mBody;
	}

	public void setBody(final Body pBody) {
		this.mBody = pBody;
	}


	public PhysicsConnector getPhysicsConnector() {
		return this.mPhysicsConnector;
	}

	public void setPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnector = pPhysicsConnector;
	}

	public boolean isDestroyed() {
		return this.mDestroyed;
	}

	public void setDestroyed(final boolean pDestroyed) {
		this.mDestroyed = pDestroyed;
	}

	public AnimalType getType() {
		return this.mAnimalType;
	}
}
