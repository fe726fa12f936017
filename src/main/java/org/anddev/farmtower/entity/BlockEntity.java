/*
 * Builds a block sprite whose texture is drawn at load time rather than read from an image. The
 * create factory reads the width, height, type and body type from a level XML element. It paints
 * an empty bitmap of that size with the type's top-to-bottom gradient and a black or red outline,
 * adds the result to the given BuildableTexture, and only then builds the sprite at the element's
 * x and y. The body, physics connector, destroyed flag and touched flag are filled in afterwards
 * by other code through the setters. onAreaTouched sets the touched flag.
 */
package org.anddev.farmtower.entity;

import android.graphics.Color;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.source.EmptyBitmapTextureSource;
import org.anddev.andengine.opengl.texture.source.decorator.LinearGradientFillTextureSourceDecorator;
import org.anddev.andengine.opengl.texture.source.decorator.OutlineTextureSourceDecorator;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.SAXUtils;
import org.anddev.farmtower.adt.BlockType;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.anddev.farmtower.util.LevelUtils;
import org.xml.sax.Attributes;

public class BlockEntity extends Sprite implements LevelConstants {
	// ===========================================================
	// Fields
	// ===========================================================

	private Body mBody;
	private boolean mDestroyed;
	private boolean mTouched;
	private final BlockType mBlockType;

	private PhysicsConnector mPhysicsConnector;

	// ===========================================================
	// Constructors
	// ===========================================================

	private BlockEntity(final Attributes pAttributes, final TextureRegion pTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_X),
				SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_Y),
				pTextureRegion, pRectangleVertexBuffer);
		// Reads the type the same way as createTextureRegion, falling back to the normal value
		// when the attribute is missing. An unknown value makes BlockType.valueOf throw.
		this.mBlockType = BlockType.fromString(SAXUtils.getAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_TYPE, TAG_BLOCK_ATTRIBUTE_TYPE_VALUE_NORMAL));
	}

	/**
	 * The texture region is made first because the super constructor needs it, and Java allows no
	 * statements before super(). That is why the constructor is private and this factory builds
	 * the region.
	 */
	public static BlockEntity create(final Attributes pAttributes, final BuildableTexture pBuildableTexture, final RectangleVertexBuffer pRectangleVertexBuffer) {
		return new BlockEntity(pAttributes, createTextureRegion(pAttributes, pBuildableTexture), pRectangleVertexBuffer);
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

	public BlockType getType() {
		return this.mBlockType;
	}

	public boolean isTouched() {
		return this.mTouched;
	}

	public void setTouched(final boolean pTouched) {
		this.mTouched = pTouched;
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// The flag stays true until setTouched(false) is called. The fall-through into the
				// empty default does nothing.
				this.mTouched = true;
			default:
		}
		// Handling is passed on to Sprite whatever the action, and Sprite's result is returned.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private static TextureRegion createTextureRegion(final Attributes pAttributes, final BuildableTexture pBuildableTexture) {
		// These give the bitmap size in pixels, so the generated texture matches the block's size.
		final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_WIDTH);
		final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_HEIGHT);
		final BlockType blockType = BlockType.fromString(SAXUtils.getAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_TYPE, TAG_BLOCK_ATTRIBUTE_TYPE_VALUE_NORMAL));
		final BodyDef.BodyType bodyType = LevelUtils.getBlockBodyTypeFromAttributes(pAttributes);

		/* Dynamic blocks get a black outline, all others a red one. */
		final int outlineColor = (bodyType == BodyDef.BodyType.DynamicBody) ? Color.BLACK : Color.RED;
		// The decorators wrap from the inside out: an empty width-by-height bitmap, then a
		// gradient fill from the type's start color at the top to its end color at the bottom,
		// then the outline on top. A non-dynamic BOUNCE block, for example, gets green fading to
		// white with a red outline.
		return TextureRegionFactory.createFromSource(pBuildableTexture, new OutlineTextureSourceDecorator(new LinearGradientFillTextureSourceDecorator(new EmptyBitmapTextureSource(width, height), blockType.getFromColor(), blockType.getToColor(), LinearGradientFillTextureSourceDecorator.LinearGradientDirection.TOP_TO_BOTTOM, true), outlineColor));
	}
}
