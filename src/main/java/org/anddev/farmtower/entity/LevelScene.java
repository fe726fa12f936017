/*
 * Runs one level of a block-removal puzzle: Box2D physics, the camera, the HUD and the win and
 * lose rules. The constructor reads the level attributes and builds the ground and HUD. A parser
 * then calls addBlock and addAnimal for each element, and finally onParsingDone, which packs the
 * block textures and centers the camera over the animals. Tapped or off-level blocks go through
 * removeBlock into a pooled runnable that runs later in the scene update. That runnable decrements
 * mBlockRemoveCount, and at zero it starts a three-second countdown that ends in onLevelFinished.
 * Animals touching the ground body or falling off the level post onLevelFailed instead; every
 * listener call is posted as a runnable.
 */
package org.anddev.farmtower.entity;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL11;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.MultiKey;
import org.anddev.andengine.util.MultiKeyHashMap;
import org.anddev.andengine.util.SAXUtils;
import org.anddev.andengine.util.pool.EntityRemoveRunnablePoolItem;
import org.anddev.andengine.util.pool.RunnablePoolUpdateHandler;
import org.anddev.farmtower.R;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.adt.BlockType;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.anddev.farmtower.util.ILevelListener;
import org.anddev.farmtower.util.LevelUtils;
import org.anddev.farmtower.util.constants.Constants;
import org.xml.sax.Attributes;

public class LevelScene extends Scene implements LevelConstants, Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener, ScrollDetector.IScrollDetectorListener, PinchZoomDetector.IPinchZoomDetectorListener, Constants, ContactListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final FixtureDef FIXTUREDEF_GROUND = PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f);
	/**
	 * Positive y points down in this scene, since the ground line lies at y = mHeight, so this
	 * gravity pulls bodies toward the ground.
	 */
	private static final Vector2 GRAVITY = new Vector2(0, SensorManager.GRAVITY_EARTH);
	/**
	 * Twice gravity pointing up: added to normal gravity it leaves a net pull of one gravity
	 * upward, so antigravity blocks rise.
	 */
	private static final Vector2 ANTIGRAVITY = new Vector2(0, -SensorManager.GRAVITY_EARTH * 2);
	/**
	 * Scratch copy used because Vector2.mul scales in place; multiplying ANTIGRAVITY itself by a
	 * mass would permanently change the shared constant.
	 */
	private static final Vector2 ANTIGRAVITY_TMP = new Vector2();

	/**
	 * Scales explosion impulses; the impulse given to each body has magnitude
	 * EXPLOSION_IMPULSE_FACTOR * mass / distance.
	 */
	private static final float EXPLOSION_IMPULSE_FACTOR = 10.0f;
	/**
	 * Margin beyond the level's top or bottom edge after which a shape counts as gone: blocks are
	 * removed and animals fail the level.
	 */
	private static final int OUTSIDE_OF_LEVEL_DISTANCE = 100;
	/**
	 * Tolerance in local units that lets a release land slightly outside a block and still remove
	 * it.
	 */
	private static final int TOUCH_OUTSET = 10;

	/**
	 * Indices into the scene's three layers, created by super(LAYER_COUNT); all the shown code
	 * looks layers up by these indices.
	 */
	private static final int LAYER_GROUND = 0;
	private static final int LAYER_BLOCKS = 1;
	public static final int LAYER_ANIMALS = 2;
	private static final int LAYER_COUNT = LAYER_ANIMALS + 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private final ScrollDetector mScrollDetector;
	/**
	 * Stays null when the Android version lacks multitouch or the detector cannot be created;
	 * onSceneTouchEvent then uses scrolling alone.
	 */
	private PinchZoomDetector mPinchZoomDetector;
	/**
	 * Camera zoom captured when a pinch begins; each pinch update multiplies it by the gesture's
	 * relative factor instead of compounding on the current zoom.
	 */
	private float mPinchZoomStartedCameraZoomFactor;
	/**
	 * Lowest zoom factor allowed while pinching, computed by initMaxZoomOutFactor.
	 */
	private float mMaxZoomOutFactor;

	/**
	 * Rate limits for contact sounds: beginContact plays one sound of each kind and clears its
	 * flag, and the repeating timer below sets both flags again once per second.
	 */
	private boolean mCanPlayImpactSound = false;
	private boolean mCanPlayAnimalSound = false;
	/**
	 * Repeating one-second timer (auto-reset true), registered in the constructor, that re-enables
	 * both sound flags.
	 */
	private final TimerHandler mCanPlaySoundEnablerTimerHandler = new TimerHandler(1, true, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			LevelScene.this.mCanPlayImpactSound = true;
			LevelScene.this.mCanPlayAnimalSound = true;
		}
	});
	/**
	 * Pool of block-removal runnables; posted items run on a later scene update rather than inside
	 * the physics or touch callback that requested the removal.
	 */
	private final RunnablePoolUpdateHandler<BlockRemoveRunnablePoolItem> mBlockRemoveRunnablePoolUpdateHandler = new RunnablePoolUpdateHandler<LevelScene.BlockRemoveRunnablePoolItem>() {
		@Override
		protected BlockRemoveRunnablePoolItem onAllocatePoolItem() {
			return new BlockRemoveRunnablePoolItem();
		}
	};

	/**
	 * Each scale modifier is created once in initHUD and reset and re-added whenever its text
	 * changes, so the animation restarts.
	 */
	private ChangeableText mBlockRemoveCountChangeableText;
	private ScaleModifier mBlockRemoveCountChangeableTextScaleModifier;
	private ChangeableText mEndConditionCountDownChangeableText;
	private ScaleModifier mEndConditionCountDownChangeableTextScaleModifier;

	private final Context mContext;

	private HUD mHUD;

	private final TextureManager mTextureManager;
	private final TextureRegionLibrary mTextureRegionLibrary;
	private final SoundLibrary mSoundLibrary;
	private final FontLibrary mFontLibrary;
	private final BuildableTexture mBuildableTexture;

	private final ZoomCamera mZoomCamera;
	private final ILevelListener mLevelListener;

	private final String mUID;
	private final String mLeaderBoardID;

	private final String mName;
	private final int mWidth;
	private final int mHeight;

	/**
	 * Blocks the player still has to remove; decremented in BlockRemoveRunnablePoolItem.run, and
	 * removals stop counting once it reaches zero.
	 */
	private int mBlockRemoveCount;

	private final PhysicsWorld mPhysicsWorld;
	/**
	 * Shares one static vertex buffer among all blocks with the same width and height, keyed by
	 * the pair; dispose unloads every cached buffer.
	 */
	private final MultiKeyHashMap<Integer, RectangleVertexBuffer> mRectangleVertexBufferCache;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelScene(final Context pContext, final Attributes pAttributes, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary, final ZoomCamera pZoomCamera, final ILevelListener pLevelListener) {
		// Creates the ground, block and animal layers indexed by the LAYER_ constants.
		super(LAYER_COUNT);

		this.mContext = pContext;

		this.mRectangleVertexBufferCache = new MultiKeyHashMap<Integer, RectangleVertexBuffer>();

		this.mScrollDetector = new SurfaceScrollDetector(this);

		// Pinch zoom is optional; any failure to set it up leaves the detector null rather than
		// aborting the level.
		if(MultiTouch.isSupportedByAndroidVersion()) {
			try {
				this.mPinchZoomDetector = new PinchZoomDetector(this);
			} catch (MultiTouchException e) {
				this.mPinchZoomDetector = null;
			}
		} else {
			this.mPinchZoomDetector = null;
		}

		this.mTextureManager = pTextureManager;
		this.mBuildableTexture = new BuildableTexture(1024, 1024, TextureOptions.BILINEAR);

		this.mTextureRegionLibrary = pTextureRegionLibrary;
		this.mSoundLibrary = pSoundLibrary;
		this.mFontLibrary = pFontLibrary;

		// The UID, leaderboard ID, size and remove count must all be present or parsing throws;
		// only the name may be missing and then stays null.
		this.mUID = SAXUtils.getAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_UID);
		this.mLeaderBoardID = SAXUtils.getAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_LEADERBOARDID);
		this.mName = SAXUtils.getAttribute(pAttributes, TAG_LEVEL_ATTRIBUTE_NAME, null);

		this.mWidth = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_WIDTH);
		this.mHeight = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_HEIGHT);

		this.mBlockRemoveCount = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_BLOCKREMOVECOUNT);

		this.mZoomCamera = pZoomCamera;
		// Needs mZoomCamera to be set first, because the factor is computed from its size and
		// bounds.
		this.initMaxZoomOutFactor();

		this.mLevelListener = pLevelListener;

		// Fixed-step world at 60 steps per second, with this scene as its contact listener.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(60, 2, LevelScene.GRAVITY, true, 2, 1);
		this.mPhysicsWorld.setContactListener(this);
		// Forces are kept between steps, so the single applyForce on an antigravity block in
		// addBlock goes on acting for the whole level.
		this.mPhysicsWorld.setAutoClearForces(false);

		// Must come after mLevelListener and mBlockRemoveCount are set, because the HUD texts read
		// both.
		this.initHUD();

		this.initGround();

		// Registering the physics world as an update handler is what advances the simulation each
		// frame.
		this.registerUpdateHandler(this.mCanPlaySoundEnablerTimerHandler);
		this.registerUpdateHandler(this.mPhysicsWorld);
		this.registerUpdateHandler(this.mBlockRemoveRunnablePoolUpdateHandler);

		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		// With binding enabled, an area that received the press keeps getting that pointer's
		// events, so the ACTION_UP check in onAreaTouched can see releases outside the block.
		this.setTouchAreaBindingEnabled(true);
	}

	/**
	 * Chooses the larger ratio so that both axes stay within bounds. Example: a 480x320 camera
	 * with 960x480 bounds gives max(0.5, 0.667) = 0.667, and at that zoom the visible height 320 /
	 * 0.667 = 480 exactly fills the bounds.
	 */
	public void initMaxZoomOutFactor() {
		this.mMaxZoomOutFactor = Math.max(this.mZoomCamera.getWidth() / this.mZoomCamera.getBoundsWidth(), this.mZoomCamera.getHeight() / this.mZoomCamera.getBoundsHeight());
	}

	/**
	 * Call only after every addBlock and addAnimal. The blocks' texture sources are packed into
	 * mBuildableTexture here, and centering averages the animals already added; a packing failure
	 * is only logged and the texture is still loaded.
	 */
	public void onParsingDone() {
		try {
			this.mBuildableTexture.build(new BlackPawnTextureBuilder(1));
		} catch (final ITextureBuilder.TextureSourcePackingException e) {
			Debug.e(e);
		}
		this.mTextureManager.loadTexture(this.mBuildableTexture);

		this.centerCameraOverAnimals();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public String getName() {
		return this.mName;
	}
	
	public String getUID() {
		return this.mUID;
	}
	
	public String getLeaderBoardID() {
		return this.mLeaderBoardID;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void beginContact(final Contact pContact) {
		// Contacts are classified by body user data: blocks and animals carry their entity, while
		// the ground line body made in initGround carries none.
		Fixture lFixtureA = pContact.getFixtureA();
		Body lBodyA = lFixtureA.getBody();
		Object lUserDataA = lBodyA.getUserData();

		Fixture lFixtureB = pContact.getFixtureB();
		Body lBodyB = lFixtureB.getBody();
		Object lUserDataB = lBodyB.getUserData();

		boolean lAnimalA = lUserDataA != null && lUserDataA instanceof AnimalEntity;
		boolean lAnimalB = lUserDataB != null && lUserDataB instanceof AnimalEntity;

		// Plays the sound of whichever animal is involved, checking fixture A first, at most once
		// until the timer re-enables the flag.
		if(this.mCanPlayAnimalSound && (lAnimalA || lAnimalB)) {
			this.mCanPlayAnimalSound = false;
			if(lAnimalA) {
				this.mSoundLibrary.get(((AnimalEntity)lUserDataA).getType().getRandomSoundID()).play();
			} else if(lAnimalB) {
				this.mSoundLibrary.get(((AnimalEntity)lUserDataB).getType().getRandomSoundID()).play();
			}
		}

		if(this.mCanPlayImpactSound) {
			this.mCanPlayImpactSound = false;
			this.mSoundLibrary.get(0).play();
		}

		// An animal touching a body with no user data, which among the bodies made here is only
		// the ground line, fails the level.
		if(lAnimalA && lUserDataB == null) {
			this.postLevelFailed(R.string.level_failed_animal_on_ground);
		}
		if(lAnimalB && lUserDataA == null) {
			this.postLevelFailed(R.string.level_failed_animal_on_ground);
		}
	}

	@Override
	public void endContact(final Contact pContact) {

	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// During a pinch, scrolling is switched off so the two-finger gesture does not also pan
		// the camera. It is switched back on only by a fresh ACTION_DOWN, so a finger left on
		// screen after a pinch does not suddenly scroll. The method returns true for every event.
		if(this.mPinchZoomDetector != null) {
			this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			if(this.mPinchZoomDetector.isZooming()) {
				this.mScrollDetector.setEnabled(false);
			} else {
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					this.mScrollDetector.setEnabled(true);
				}
				this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}
		return true;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.getAction()) {
			case MotionEvent.ACTION_UP:
				if(pTouchArea instanceof BlockEntity) {
					final BlockEntity lBlockEntity = (BlockEntity)pTouchArea;
					// Accepts a release up to TOUCH_OUTSET outside the block's bounds. Example: a
					// block 40 wide accepts local x = 45 (45 - 10 = 35 < 40) but not x = 51 (41 is
					// not below 40). The touched flag is cleared before removal so one press
					// removes at most once.
					if(lBlockEntity.isTouched() && (pTouchAreaLocalX + TOUCH_OUTSET) > 0 && (pTouchAreaLocalY + TOUCH_OUTSET) > 0 && (pTouchAreaLocalX - TOUCH_OUTSET) < lBlockEntity.getWidth() && (pTouchAreaLocalY - TOUCH_OUTSET) < lBlockEntity.getHeight()) {
						lBlockEntity.setTouched(false);
						this.removeBlock(lBlockEntity);
					}
				}
				break;
		}

		// Every area touch is reported as handled, whatever the action.
		return true;
	}

	@Override
	public void onScroll(final ScrollDetector pScrollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
		// Dividing by the zoom factor turns a screen-space drag into world units. At zoom 2, a
		// 100-pixel drag moves the center 50 units, opposite to the finger, so the content follows
		// it.
		final float lZoomFactor = this.mZoomCamera.getZoomFactor();
		this.mZoomCamera.offsetCenter(-pDistanceX / lZoomFactor, -pDistanceY / lZoomFactor);
	}

	@Override
	public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent) {
		this.mPinchZoomStartedCameraZoomFactor = this.mZoomCamera.getZoomFactor();
	}

	@Override
	public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		// The product of the starting zoom and the gesture factor is clamped from below. Example:
		// starting at 1.0 with a minimum of 0.667, pinching to 0.5 yields 0.667.
		this.mZoomCamera.setZoomFactor(Math.max(this.mMaxZoomOutFactor, this.mPinchZoomStartedCameraZoomFactor * pZoomFactor));
	}

	@Override
	public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		this.mZoomCamera.setZoomFactor(Math.max(this.mMaxZoomOutFactor, this.mPinchZoomStartedCameraZoomFactor * pZoomFactor));
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void centerCameraOverAnimals() {
		// Averages the center points of all shapes on the animal layer; every entity on it is
		// assumed to be an AnimalEntity because of the cast.
		final ILayer lAnimalLayer = this.getLayer(LAYER_ANIMALS);

		float lAverageAnimalX = 0;
		float lAverageAnimalY = 0;

		final int lAnimalCount = lAnimalLayer.getEntityCount();
		for(int i = lAnimalCount - 1; i >= 0; --i) {
			final AnimalEntity lAnimalEntity = ((AnimalEntity)lAnimalLayer.getEntity(i));
			lAverageAnimalX += lAnimalEntity.getX() + lAnimalEntity.getWidth() * 0.5f;
			lAverageAnimalY += lAnimalEntity.getY() + lAnimalEntity.getHeight() * 0.5f;
		}

		this.mZoomCamera.setCenter(lAverageAnimalX / lAnimalCount, lAverageAnimalY / lAnimalCount);
	}

	private void postLevelFailed(final int pStringResourceID) {
		// The call is posted instead of made directly, so the listener runs from the scene's
		// update and not inside a Box2D contact callback or a connector update.
		this.postRunnable(new Runnable() {
			@Override
			public void run() {
				LevelScene.this.mLevelListener.onLevelFailed(pStringResourceID);
			}
		});
	}

	private void initHUD() {
		final Font lFont = this.mFontLibrary.get(0);

		this.mHUD = new HUD();

		this.mZoomCamera.setHUD(this.mHUD);

		final ILayer lHUDLayer = this.mHUD.getBottomLayer();

		// Level label in the top-left, text filled from the listener's level number and drawn at
		// three-quarter scale from its top-left corner.
		final Text lLevelLabelText = new Text(5, 0, lFont, this.mContext.getString(R.string.ingame_hud_level, this.mLevelListener.getLevel()));
		lLevelLabelText.setScale(0.75f);
		lLevelLabelText.setScaleCenter(0, 0);
		lLevelLabelText.setColor(156.0f / 255.0f, 206.0f / 255.0f, 49.0f / 255.0f);

		// Countdown text stays hidden until updateEndConditionCountDown first shows it when the
		// remove count reaches zero.
		this.mEndConditionCountDownChangeableText = new ChangeableText(0, 0, lFont, String.valueOf(3));
		this.mHUD.centerShapeInCameraHorizontally(this.mEndConditionCountDownChangeableText);
		this.mEndConditionCountDownChangeableText.setColor(204.0f / 255.0f, 46.0f / 255.0f, 46.0f / 255.0f);
		this.mEndConditionCountDownChangeableText.setVisible(false);
		this.mEndConditionCountDownChangeableTextScaleModifier = new ScaleModifier(1.0f, 1.5f, 1);

		final Text lBlocksToRemoveLabelText = new Text(0, 0, lFont, this.mContext.getString(R.string.ingame_hud_blocks_to_remove));
		lBlocksToRemoveLabelText.setScale(0.75f);
		// Scaling around the right edge keeps the shrunken label flush with the position set next,
		// 10 units from the camera's right edge.
		lBlocksToRemoveLabelText.setScaleCenter(lBlocksToRemoveLabelText.getWidth(), 0);
		lBlocksToRemoveLabelText.setPosition(this.mZoomCamera.getWidth() - lBlocksToRemoveLabelText.getWidth() - 10, 0);
		lBlocksToRemoveLabelText.setColor(156.0f / 255.0f, 206.0f / 255.0f, 49.0f / 255.0f);

		this.mBlockRemoveCountChangeableText = new ChangeableText(0, 0, lFont, String.valueOf(this.mBlockRemoveCount));
		// Right-aligned 2 units from the camera edge and lowered by 3/8 of the label height.
		// Example: a label 32 high puts the count at y = 12.
		this.mBlockRemoveCountChangeableText.setPosition(this.mZoomCamera.getWidth() - this.mBlockRemoveCountChangeableText.getWidth() - 2, lBlocksToRemoveLabelText.getHeight() / (8 / 3f));
		this.mBlockRemoveCountChangeableText.setColor(204.0f / 255.0f, 46.0f / 255.0f, 46.0f / 255.0f);
		this.mBlockRemoveCountChangeableTextScaleModifier = new ScaleModifier(1.0f, 1.5f, 1);

		lHUDLayer.addEntity(lLevelLabelText);
		lHUDLayer.addEntity(this.mBlockRemoveCountChangeableText);
		lHUDLayer.addEntity(this.mEndConditionCountDownChangeableText);
		lHUDLayer.addEntity(lBlocksToRemoveLabelText);
	}

	private void initGround() {
		final ILayer lGroundLayer = this.getLayer(LAYER_GROUND);

		final TextureRegion lGroundTextureRegion = this.mTextureRegionLibrary.get(0);

		// Ground sprite stretched across the whole level width near its bottom edge; the texture
		// region is then widened to the level width as well.
		lGroundLayer.addEntity(new Sprite(0, this.mHeight - lGroundTextureRegion.getHeight() + 48, this.mWidth, lGroundTextureRegion.getHeight(), lGroundTextureRegion));
		lGroundTextureRegion.setWidth(this.mWidth);

		// Collision ground: a static line along the full level width at y = mHeight. It gets no
		// user data, and that is what marks it as ground in beginContact.
		final Line lGround = new Line(0, this.mHeight, this.mWidth, this.mHeight);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lGround, FIXTUREDEF_GROUND);
	}

	public void addBlock(final Attributes pAttributes) {
		// The block type defaults to the normal value when the attribute is missing; width and
		// height are required.
		final BlockType lBlockType = BlockType.fromString(SAXUtils.getAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_TYPE, TAG_BLOCK_ATTRIBUTE_TYPE_VALUE_NORMAL));

		final int lWidth = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_WIDTH);
		final int lHeight = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_HEIGHT);

		// Reuses a cached vertex buffer for this exact size, or creates, loads and caches a new
		// one so later blocks of the same size share it.
		final RectangleVertexBuffer lExistingRectangleVertexBuffer = this.mRectangleVertexBufferCache.get(lWidth, lHeight);
		final RectangleVertexBuffer lRectangleVertexBuffer;
		if(lExistingRectangleVertexBuffer != null) {
			lRectangleVertexBuffer = lExistingRectangleVertexBuffer;
		} else {
			lRectangleVertexBuffer =  new RectangleVertexBuffer(GL11.GL_STATIC_DRAW);
			lRectangleVertexBuffer.update(lWidth, lHeight);
			BufferObjectManager.getActiveInstance().loadBufferObject(lRectangleVertexBuffer);

			this.mRectangleVertexBufferCache.put(new MultiKey<Integer>(lWidth, lHeight), lRectangleVertexBuffer);
		}
		
		// The block's texture source goes into mBuildableTexture, which is why onParsingDone must
		// build the texture after all blocks are added.
		final BlockEntity lBlockEntity = BlockEntity.create(pAttributes, this.mBuildableTexture, lRectangleVertexBuffer);
		lBlockEntity.setUpdatePhysics(false);

		final Body lBlockBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, lBlockEntity, LevelUtils.getBlockBodyTypeFromAttributes(pAttributes), lBlockType.getFixtureDef());
		// User data links the body back to the entity for beginContact, and the entity keeps the
		// body and connector for the removal runnable.
		lBlockBody.setUserData(lBlockEntity);
		lBlockEntity.setBody(lBlockBody);

		final PhysicsConnector lBlockPhysicsConnector;
		if(lBlockType == BlockType.ANTIGRAVITY) {
			// Antigravity setup: damping limits the rising speed, and sleeping is disallowed
			// because a sleeping body would stop moving even though the kept force still acts. The
			// force mass * (-2g) plus gravity leaves a net upward pull.
			lBlockBody.setLinearDamping(1);
			lBlockBody.setSleepingAllowed(false);

			ANTIGRAVITY_TMP.set(ANTIGRAVITY);
			lBlockBody.applyForce(ANTIGRAVITY_TMP.mul(lBlockBody.getMass()), lBlockBody.getWorldCenter());

			lBlockPhysicsConnector = new PhysicsConnector(lBlockEntity, lBlockBody, true, true, false, false) {
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					// Antigravity blocks leave through the top, so they are removed once more than
					// OUTSIDE_OF_LEVEL_DISTANCE above y = 0.
					if(this.mShape.getY() < -LevelScene.OUTSIDE_OF_LEVEL_DISTANCE) {
						LevelScene.this.removeBlock(lBlockEntity);
					}
				}
			};
		} else {
			lBlockPhysicsConnector = new PhysicsConnector(lBlockEntity, lBlockBody, true, true, false, false) {
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					// Other blocks are removed once they fall more than OUTSIDE_OF_LEVEL_DISTANCE
					// below the level's bottom edge.
					if(this.mShape.getY() > LevelScene.this.mHeight + OUTSIDE_OF_LEVEL_DISTANCE) {
						LevelScene.this.removeBlock(lBlockEntity);
					}
				}
			};
		}
		this.mPhysicsWorld.registerPhysicsConnector(lBlockPhysicsConnector);
		lBlockEntity.setPhysicsConnector(lBlockPhysicsConnector);

		this.getLayer(LAYER_BLOCKS).addEntity(lBlockEntity);

		/* Indestructible blocks do not react to touches. */
		if(lBlockEntity.getType() != BlockType.INDESTRUCTIBLE) {
			this.getLayer(LAYER_BLOCKS).registerTouchArea(lBlockEntity);
		}
	}

	public void removeAllBlocks() {
		// Removes one block every 0.8 seconds through RemoveAllBlocksTimerCallback until the block
		// layer is empty.
		this.registerUpdateHandler(new RemoveAllBlocksTimerHandler(0.8f));
	}

	private void removeBlock(final BlockEntity pBlockEntity) {
		// Removal is deferred: the pool item is filled with the block and its layer and runs on a
		// later scene update. This lets a connector's onUpdate or a touch request removal without
		// the body being destroyed at that moment.
		final BlockRemoveRunnablePoolItem lBlockRemoveRunnablePoolItem = this.mBlockRemoveRunnablePoolUpdateHandler.obtainPoolItem();
		lBlockRemoveRunnablePoolItem.setEntity(pBlockEntity);
		lBlockRemoveRunnablePoolItem.setLayer(this.getLayer(LAYER_BLOCKS));
		this.mBlockRemoveRunnablePoolUpdateHandler.postPoolItem(lBlockRemoveRunnablePoolItem);
	}

	/**
	 * Called by the removal runnable after the exploding block's body has been removed from the
	 * world; only its mass and world center are read here.
	 */
	public void explodeBlock(final BlockEntity pBlockEntity) {
		final ILayer lBlockLayer = this.getLayer(LAYER_BLOCKS);
		final ILayer lAnimalLayer = this.getLayer(LAYER_ANIMALS);

		final Body lExplodingBlockBody = pBlockEntity.getBody();
		final float lMass = lExplodingBlockBody.getMass();
		final Vector2 lExplodingBlockBodyWorldCenter = lExplodingBlockBody.getWorldCenter();

		// One pooled vector is reused for every impulse and handed back to the pool at the end.
		final Vector2 lImpulse = Vector2Pool.obtain();

		/* Push every block and animal away, weakening with the squared distance. */
		for(int i = lBlockLayer.getEntityCount() - 1; i >= 0; i--) {
			final Body lBody = ((BlockEntity)lBlockLayer.getEntity(i)).getBody();

			final Vector2 lBodyWorldCenter = lBody.getWorldCenter();
			// The impulse points from the explosion center to the body and is scaled by factor *
			// mass / distance squared, giving magnitude factor * mass / distance. Example: mass 2
			// and a body 4 units to the right give (4,0) * 20/16 = (5,0).
			lImpulse.x = lBodyWorldCenter.x - lExplodingBlockBodyWorldCenter.x;
			lImpulse.y = lBodyWorldCenter.y - lExplodingBlockBodyWorldCenter.y;

			final float lDistanceSquared = lImpulse.len2();
			final float lImpulseForce = (EXPLOSION_IMPULSE_FACTOR * lMass) / lDistanceSquared;
			lImpulse.mul(lImpulseForce);

			lBody.applyLinearImpulse(lImpulse, lBodyWorldCenter);
		}

		for(int i = lAnimalLayer.getEntityCount() - 1; i >= 0; i--) {
			final Body lBody = ((AnimalEntity)lAnimalLayer.getEntity(i)).getBody();

			final Vector2 lBodyWorldCenter = lBody.getWorldCenter();
			lImpulse.x = lBodyWorldCenter.x - lExplodingBlockBodyWorldCenter.x;
			lImpulse.y = lBodyWorldCenter.y - lExplodingBlockBodyWorldCenter.y;

			final float lDistanceSquared = lImpulse.len2();
			final float lImpulseForce = (EXPLOSION_IMPULSE_FACTOR * lMass) / lDistanceSquared;
			lImpulse.mul(lImpulseForce);

			lBody.applyLinearImpulse(lImpulse, lBodyWorldCenter);
		}

		Vector2Pool.recycle(lImpulse);
	}

	public void addAnimal(final Attributes pAttributes) {
		// The animal type and position are required; each animal is a dynamic polygon body shaped
		// by its type's vertices.
		final AnimalType lAnimalType = AnimalType.fromString(SAXUtils.getAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_TYPE));

		final int lX = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_X);
		final int lY = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_Y);

		final AnimalEntity lAnimalEntity = new AnimalEntity(lX, lY, lAnimalType, this.mTextureRegionLibrary.getTiled(lAnimalType.getTextureRegionID()));
		lAnimalEntity.setUpdatePhysics(false);

		final Body lAnimalBody = PhysicsFactory.createPolygonBody(this.mPhysicsWorld, lAnimalEntity, lAnimalType.getBodyVertices(), BodyDef.BodyType.DynamicBody, lAnimalType.getFixtureDef());
		lAnimalBody.setUserData(lAnimalEntity);
		lAnimalEntity.setBody(lAnimalBody);

		final PhysicsConnector lAnimalPhysicsConnector =  new PhysicsConnector(lAnimalEntity, lAnimalBody, true, true, false, false) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// An animal falling more than OUTSIDE_OF_LEVEL_DISTANCE below the level posts a
				// failure; this repeats on every update while it stays out there.
				if(this.mShape.getY() > LevelScene.this.mHeight + OUTSIDE_OF_LEVEL_DISTANCE) {
					LevelScene.this.postLevelFailed(R.string.level_failed_animal_fallen_off_screen);
				}
			}
		};
		this.mPhysicsWorld.registerPhysicsConnector(lAnimalPhysicsConnector);

		lAnimalEntity.setPhysicsConnector(lAnimalPhysicsConnector);

		this.getLayer(LAYER_ANIMALS).addEntity(lAnimalEntity);
	}

	/**
	 * Releases the GPU resources this scene loaded, meaning the block texture and every cached
	 * block vertex buffer, and then the physics world.
	 */
	public void dispose() {
		this.mTextureManager.unloadTexture(this.mBuildableTexture);
		for(final RectangleVertexBuffer lRectangleVertexBuffer : this.mRectangleVertexBufferCache.values()) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(lRectangleVertexBuffer);
		}
		this.mPhysicsWorld.dispose();
	}

	public void updateBlockRemoveCountChangeableText() {
		this.mBlockRemoveCountChangeableText.setText(String.valueOf(this.mBlockRemoveCount));
		// Re-aligns the number to the right each time, since its width changes with the digit
		// count, and then restarts the scale animation.
		this.mBlockRemoveCountChangeableText.setPosition(this.mZoomCamera.getWidth() * this.mZoomCamera.getZoomFactor() - this.mBlockRemoveCountChangeableText.getWidth() - 2, this.mBlockRemoveCountChangeableText.getY());

		this.mBlockRemoveCountChangeableText.clearShapeModifiers();
		this.mBlockRemoveCountChangeableTextScaleModifier.reset();
		this.mBlockRemoveCountChangeableText.addShapeModifier(this.mBlockRemoveCountChangeableTextScaleModifier);
	}

	/**
	 * Shows the given seconds with a restarted scale animation. At zero it schedules a one-shot
	 * one-second timer that posts onLevelFinished, so the finish comes a second after "0" appears.
	 */
	public void updateEndConditionCountDown(final int pEndConditionCountDownSecondsLeft) {
		this.mEndConditionCountDownChangeableText.setVisible(true);
		this.mEndConditionCountDownChangeableText.setText(String.valueOf(pEndConditionCountDownSecondsLeft));

		this.mEndConditionCountDownChangeableTextScaleModifier.reset();
		this.mEndConditionCountDownChangeableText.addShapeModifier(this.mEndConditionCountDownChangeableTextScaleModifier);

		if(pEndConditionCountDownSecondsLeft == 0) {
			this.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					LevelScene.this.postLevelFinished();
				}
			}));
		}
	}

	private void postLevelFinished() {
		this.postRunnable(new Runnable() {
			@Override
			public void run() {
				LevelScene.this.mLevelListener.onLevelFinished();
			}
		});
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public class BlockRemoveRunnablePoolItem extends EntityRemoveRunnablePoolItem {
		/**
		 * Runs from the pool update handler for each posted removal. It does nothing once
		 * mBlockRemoveCount is zero, so blocks falling off after the goal is met are no longer
		 * removed.
		 */
		@Override
		public void run() {
			/* Only remove blocks while there are still blocks left to remove. */
			if(LevelScene.this.mBlockRemoveCount > 0) {
				final BlockEntity lBlockEntity = (BlockEntity)this.mEntity;
				final BlockType lBlockType = lBlockEntity.getType();

				/* This way it is impossible to destroy a Block twice. */
				if(!lBlockEntity.isDestroyed()) {
					lBlockEntity.setDestroyed(true);
					// The inherited run works with the entity and layer set in removeBlock.
					// Afterwards the touch area, physics connector and body are detached here, so
					// the block stops colliding and reacting to touches.
					super.run();

					switch(lBlockType) {
						case EXPLODE:
							LevelScene.this.mSoundLibrary.get(2).play();
							break;
						default:
							LevelScene.this.mSoundLibrary.get(1).play();
					}

					this.mLayer.unregisterTouchArea(lBlockEntity);

					LevelScene.this.mPhysicsWorld.unregisterPhysicsConnector(lBlockEntity.getPhysicsConnector());
					LevelScene.this.mPhysicsWorld.destroyBody(lBlockEntity.getBody());

					if(lBlockType == BlockType.EXPLODE) {
						LevelScene.this.explodeBlock(lBlockEntity);
					}

					// Indestructible blocks can still be removed, for example by leaving the
					// level, but they do not count toward the goal.
					if(lBlockType != BlockType.INDESTRUCTIBLE) {
						LevelScene.this.mBlockRemoveCount -= 1;

						LevelScene.this.updateBlockRemoveCountChangeableText();

						// On reaching zero, this starts a repeating one-second
						// EndConditionCountDown and shows 3 at once. Trace: after 1 s it shows 2,
						// after 2 s 1, after 3 s 0 and the timer stops; one second later the level
						// finishes.
						if(LevelScene.this.mBlockRemoveCount == 0) {
							LevelScene.this.registerUpdateHandler(new TimerHandler(1, true, new EndConditionCountDown()));

							LevelScene.this.updateEndConditionCountDown(3);
						}
					} 
				}
			}
		}
	}

	public class RemoveAllBlocksTimerHandler extends TimerHandler {
		public RemoveAllBlocksTimerHandler(final float pTimerSeconds) {
			super(pTimerSeconds, true, new RemoveAllBlocksTimerCallback());
		}
	}

	public class RemoveAllBlocksTimerCallback implements ITimerCallback {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			final ILayer lBlockLayer = LevelScene.this.getLayer(LAYER_BLOCKS);
			final int lEntityCount = lBlockLayer.getEntityCount();
			if(lEntityCount > 0) {
				// Picks a random block. If the pick is indestructible, it removes the last
				// removable block in the layer; if none exists, nothing is removed this tick and
				// the timer keeps running.
				final BlockEntity lBlockEntity = (BlockEntity)lBlockLayer.getEntity(MathUtils.random(0, lEntityCount - 1));
				if(lBlockEntity.getType() == BlockType.INDESTRUCTIBLE) {
					/* If a INDESTRUCTIBLE Block has been randomly selected, find a removable one. */
					for(int i = lEntityCount - 1; i >= 0; i--) {
						final BlockEntity lEntity = (BlockEntity)lBlockLayer.getEntity(i);
						if(lEntity.getType() != BlockType.INDESTRUCTIBLE) {
							LevelScene.this.removeBlock(lEntity);
							return;
						}
					}
				} else {
					LevelScene.this.removeBlock(lBlockEntity);
				}
			} else {
				// The timer unregisters itself only once the block layer holds no entities.
				LevelScene.this.unregisterUpdateHandler(pTimerHandler);
			}
		}
	}

	public class EndConditionCountDown implements ITimerCallback {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			// Counts down once per timer tick. At zero it turns off auto-reset so the timer fires
			// no more, and updateEndConditionCountDown(0) schedules the finish.
			if(this.mSecondsLeft > 0) {
				this.mSecondsLeft--;

				LevelScene.this.updateEndConditionCountDown(this.mSecondsLeft);

				if(this.mSecondsLeft == 0) {
					pTimerHandler.setAutoReset(false);
				}
			}
		}

		private int mSecondsLeft = 3;
	}
}
