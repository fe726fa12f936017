/*
 * Defines the kinds of block: each has two colors for a vertical gradient fill and a Box2D fixture
 * definition. fromString maps a level-file value to a constant, ignoring its case. The six
 * constants differ here only in their start color, elasticity and friction.
 */
package org.anddev.farmtower.adt;

import android.graphics.Color;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Locale;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public enum BlockType {
	/**
	 * The arguments are the gradient start color, the end color (white for every type) and a
	 * fixture of density 1, elasticity 0.05 and friction 0.5. Color.rgb packs the color as an int
	 * with full alpha.
	 */
	NORMAL(Color.rgb(140, 110, 30), Color.rgb(255, 255, 255), PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f)),
	/**
	 * BOUNCE has elasticity 0.75, which sets it apart from the 0.05 shared by all the other types.
	 */
	BOUNCE(Color.rgb(0, 170, 0), Color.rgb(255, 255, 255), PhysicsFactory.createFixtureDef(1, 0.75f, 0.5f)),
	/**
	 * SLIDE has friction 0.025 instead of the 0.5 the other types use.
	 */
	SLIDE(Color.rgb(80, 170, 255), Color.rgb(255, 255, 255), PhysicsFactory.createFixtureDef(1, 0.05f, 0.025f)),
	INDESTRUCTIBLE(Color.rgb(0, 0, 0), Color.rgb(255, 255, 255), PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f)),
	ANTIGRAVITY(Color.rgb(255, 190, 0), Color.rgb(255, 255, 255), PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f)),
	EXPLODE(Color.rgb(130, 0, 0), Color.rgb(255, 255, 255), PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f));

	// ===========================================================
	// Fields
	// ===========================================================

	private final int mFromColor;
	private final int mToColor;
	private final FixtureDef mFixtureDef;

	// ===========================================================
	// Constructors
	// ===========================================================

	private BlockType(final int pFromColor, final int pToColor, final FixtureDef pFixtureDef) {
		this.mFromColor = pFromColor;
		this.mToColor = pToColor;
		this.mFixtureDef = pFixtureDef;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getFromColor() {
		return this.mFromColor;
	}

	public int getToColor() {
		return this.mToColor;
	}

	public FixtureDef getFixtureDef() {
		return this.mFixtureDef;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static BlockType fromString(final String pString) {
		// Uses English case rules, so results do not change with the device locale. A null or
		// unknown name throws instead of returning null.
		return BlockType.valueOf(pString.toUpperCase(Locale.ENGLISH));
	}
}
