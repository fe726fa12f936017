/*
 * Defines the fixed data for each animal kind: a texture region number, a pool of sound IDs, a
 * Box2D fixture definition, an eight-point polygon outline for the physics body, four animation
 * frame durations, and an optional achievement count and ID. Each constant hands its values to the
 * constructor, and callers read them back through the getters. getRandomSoundID picks one entry of
 * the sound pool at random on each call. fromString turns a level-file name into a constant,
 * ignoring its case.
 */
package org.anddev.farmtower.adt;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Locale;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.util.MathUtils;

public enum AnimalType {
	/**
	 * PhysicsFactory.createFixtureDef takes density, elasticity and friction, so PIG gets density
	 * 1, elasticity 0.1 and friction 0.45. Each outline lists its eight vertices in the same
	 * winding order, starting at the lower left.
	 */
	PIG(1, new int[] {5, 6, 7, 8}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.75f, -0.53125f),
			 new Vector2(-0.59375f, -0.65625f),
			 new Vector2(0.53125f, -0.65625f),
			 new Vector2(0.71875f, -0.53125f),
			 new Vector2(0.71875f, 0.46875f),
			 new Vector2(0.59375f, 0.96875f),
			 new Vector2(-0.65625f, 0.96875f),
			 new Vector2(-0.75f, 0.46875f)
		 }, new long[] {2000, 100, 100, 100}),
	COW(3, new int[] {13, 14, 15, 16}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.75f, -0.40625f),
			 new Vector2(-0.59375f, -0.625f),
			 new Vector2(0.5625f, -0.625f),
			 new Vector2(0.71875f, -0.40625f),
			 new Vector2(0.71875f, 0.5625f),
			 new Vector2(0.5625f, 0.96875f),
			 new Vector2(-0.59375f, 0.96875f),
			 new Vector2(-0.75f, 0.5625f)
		 }, new long[] {2000, 100, 1000, 100}),
	DOG(2, new int[] {9, 10, 11}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.75f, -0.40625f),
			 new Vector2(-0.5f, -0.65625f),
			 new Vector2(0.40625f, -0.65625f),
			 new Vector2(0.71875f, -0.40625f),
			 new Vector2(0.71875f, 0.5625f),
			 new Vector2(0.59375f, 0.96875f),
			 new Vector2(-0.59375f, 0.96875f),
			 new Vector2(-0.75f, 0.5625f)
		 }, new long[] {100, 2000, 100, 1000}),
	SHEEP(4, new int[] {17, 18, 19, 20}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.75f, -0.34375f),
			 new Vector2(-0.5625f, -0.65625f),
			 new Vector2(0.53125f, -0.65625f),
			 new Vector2(0.71875f, -0.46875f),
			 new Vector2(0.71875f, 0.59375f),
			 new Vector2(0.59375f, 0.96875f),
			 new Vector2(-0.625f, 0.96875f),
			 new Vector2(-0.75f, 0.59375f)
		 }, new long[] {600, 600, 100, 600}),
	/**
	 * CHICK is the only constant built with the seven-argument constructor, giving an achievement
	 * count of 250 and an achievement ID; every other constant gets -1 and null.
	 */
	CHICK(6, new int[] {21, 22, 23, 24}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.40625f, -0.375f),
			 new Vector2(-0.28125f, -0.46875f),
			 new Vector2(0.25f, -0.46875f),
			 new Vector2(0.375f, -0.375f),
			 new Vector2(0.4375f, 0.125f),
			 new Vector2(0.3125f, 0.46875f),
			 new Vector2(-0.34375f, 0.46875f),
			 new Vector2(-0.46875f, 0.125f)
		 }, 250, "639044", new long[] {2000, 100, 100, 100}),
	CHICKEN(7, new int[] {25, 26, 27, 28}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.375f, -0.40625f),
			 new Vector2(-0.25f, -0.53125f),
			 new Vector2(0.21875f, -0.53125f),
			 new Vector2(0.34375f, -0.40625f),
			 new Vector2(0.46875f, 0.3125f),
			 new Vector2(0.28125f, 0.84375f),
			 new Vector2(-0.3125f, 0.84375f),
			 new Vector2(-0.5f, 0.3125f)
		 }, new long[] {100, 500, 100, 500}),
	CAT(8, new int[] {29, 30, 31, 32}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.625f, -0.3125f),
			 new Vector2(-0.46875f, -0.4375f),
			 new Vector2(0.4375f, -0.4375f),
			 new Vector2(0.59375f, -0.3125f),
			 new Vector2(0.59375f, 0.53125f),
			 new Vector2(0.53125f, 0.96875f),
			 new Vector2(-0.5625f, 0.96875f),
			 new Vector2(-0.625f, 0.53125f)
		 }, new long[] {500, 500, 100, 500}),
	/**
	 * BULL is the only animal with density 2, twice the others, and like HORSE its sound pool
	 * holds a single ID.
	 */
	BULL(5, new int[] {34}, PhysicsFactory.createFixtureDef(2, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.71875f, -0.375f),
			 new Vector2(-0.5625f, -0.59375f),
			 new Vector2(0.53125f, -0.59375f),
			 new Vector2(0.6875f, -0.375f),
			 new Vector2(0.6875f, 0.53125f),
			 new Vector2(0.5625f, 0.96875f),
			 new Vector2(-0.59375f, 0.96875f),
			 new Vector2(-0.71875f, 0.53125f)
		 }, new long[] {400, 400, 400, 150}),
	HORSE(9, new int[] {33}, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),
		 new Vector2[] {
			 new Vector2(-0.6875f, -0.40625f),
			 new Vector2(-0.59375f, -0.53125f),
			 new Vector2(0.5625f, -0.53125f),
			 new Vector2(0.6875f, -0.40625f),
			 new Vector2(0.65625f, 0.53125f),
			 new Vector2(0.5f, 0.96875f),
			 new Vector2(-0.53125f, 0.96875f),
			 new Vector2(-0.6875f, 0.53125f)
		 }, new long[] {600, 600, 100, 600});

	// ===========================================================
	// Fields
	// ===========================================================

	private final int mTextureRegionID;
	/**
	 * Must hold at least one ID, because getRandomSoundID indexes into it without checking its
	 * length.
	 */
	private final int[] mSoundIDs;
	private final FixtureDef mFixtureDef;
	private final Vector2[] mBodyVertices;
	/**
	 * Holds -1, with a null ID, for every type built by the five-argument constructor.
	 */
	private final int mSavedAchievementCount;
	private final String mSavedAchievementID;
	/**
	 * One duration per animation frame; every constant supplies four.
	 */
	private final long[] mAnimationFrameDurations;

	// ===========================================================
	// Constructors
	// ===========================================================

	private AnimalType(final int pTextureRegionID, final int[] pSoundIDs, final FixtureDef pFixtureDef, final Vector2[] pBodyVertices, final long[] pAnimationFrameDurations) {
		// Fills in -1 and null for the achievement fields, which marks a type as having no
		// achievement.
		this(pTextureRegionID, pSoundIDs, pFixtureDef, pBodyVertices, -1, null, pAnimationFrameDurations);
	}

	private AnimalType(final int pTextureRegionID, final int[] pSoundIDs, final FixtureDef pFixtureDef, final Vector2[] pBodyVertices, final int pSavedAchievementCount, final String pSavedAchievementID, final long[] pAnimationFrameDurations) {
		this.mTextureRegionID = pTextureRegionID;
		this.mSoundIDs = pSoundIDs;
		this.mFixtureDef = pFixtureDef;
		this.mBodyVertices = pBodyVertices;
		this.mSavedAchievementCount = pSavedAchievementCount;
		this.mSavedAchievementID = pSavedAchievementID;
		this.mAnimationFrameDurations = pAnimationFrameDurations;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public long[] getAnimationFrameDurations() {
		// Returns the enum's own array, so changing its entries changes the timing for every later
		// animal of this type.
		return this.mAnimationFrameDurations;
	}

	public int getTextureRegionID() {
		return this.mTextureRegionID;
	}

	public int getRandomSoundID() {
		// MathUtils.random(min, max) includes both ends, so for DOG the index is 0, 1 or 2 and the
		// result is 9, 10 or 11. For BULL it is always 34.
		return this.mSoundIDs[MathUtils.random(0, this.mSoundIDs.length - 1)];
	}

	public Vector2[] getBodyVertices() {
		// Returns the shared vertex array itself, so the caller must not change its points.
		return this.mBodyVertices;
	}

	public FixtureDef getFixtureDef() {
		// Returns the same FixtureDef instance on every call, so a change to it carries over to
		// every later use of this type.
		return this.mFixtureDef;
	}

	public String getSavedAchievementID() {
		return this.mSavedAchievementID;
	}

	public int getSavedAchievementCount() {
		return this.mSavedAchievementCount;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static AnimalType fromString(final String pString) {
		// Matching ignores the case of the input through toUpperCase, in English rules whatever the
		// device's locale. A null or unknown name throws instead of returning null.
		return AnimalType.valueOf(pString.toUpperCase(Locale.ENGLISH));
	}
}
