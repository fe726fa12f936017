/*
 * Runs the game's animated main menu on AndEngine. It sizes a camera 480 units wide to the
 * screen's aspect ratio, then packs and loads the font, menu icon and animal textures. It builds a
 * two-layer scene with animals walking along the bottom and touchable icons for OpenFeint, sound,
 * sharing and, outside the full version, an upgrade prompt; a text menu sits on top as a non-modal
 * child scene. The engine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in
 * that order, and each one uses fields the previous one set. On load completion it plays looping
 * theme music and may show one dialog chosen from stored launch counters, while resume and the
 * OpenFeint login callbacks keep icon tiles and sound in step with login state and preferences.
 */
package org.anddev.farmtower.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Toast;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.CurrentUser;
import com.openfeint.api.resource.User;
import com.openfeint.api.ui.Dashboard;

import java.util.GregorianCalendar;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveXModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseElasticInOut;
import org.anddev.farmtower.FarmTowerApplication;
import org.anddev.farmtower.R;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.entity.AnimalEntity;
import org.anddev.farmtower.ui.dialog.PopUpDialog;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.GameData;
import org.anddev.farmtower.util.constants.Version;

/**
 * Acts as its own menu click listener and as the OpenFeint login callback that onCreate registers.
 */
public class MainMenuActivity extends BaseFarmTowerGameActivity implements MenuScene.IOnMenuItemClickListener, Constants, FarmTowerApplication.IOpenFeintLoginCallback {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int DIALOG_INSTRUCTIONS_ID = 0;
	/**
	 * Dialog IDs handled in onCreateDialog; any other ID goes to the superclass, so superclass
	 * dialog IDs must not reuse these values.
	 */
	private static final int DIALOG_MARKET_RATE_ID = DIALOG_INSTRUCTIONS_ID + 1;

	/**
	 * Menu IDs double as the TextMenuItem IDs that onMenuItemClicked switches on.
	 */
	private static final int MENU_START_NEW_GAME = 0;
	private static final int MENU_SELECT_LEVEL = MENU_START_NEW_GAME + 1;
	private static final int MENU_INSTRUCTIONS = MENU_START_NEW_GAME + 2;
	private static final int MENU_OTHER_GAMES = MENU_START_NEW_GAME + 3;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	/**
	 * Camera size in world units; the width is fixed at 480 and the height follows the screen's
	 * aspect ratio, see onLoadEngine.
	 */
	private float mCameraWidth;
	private float mCameraHeight;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	/**
	 * Packed atlas holding the OpenFeint, speech bubble, sound, share and upgrade icons.
	 */
	private BuildableTexture mMainMenuTexture;
	private TextureRegion mOpenFeintSpeechBubbleTextureRegion;
	private TiledTextureRegion mOpenFeintTextureRegion;
	private TiledTextureRegion mToggleSoundTextureRegion;
	private TextureRegion mShareTextureRegion;
	private TextureRegion mFullTextureRegion;

	/**
	 * Packed atlas for the animal sprite sheets, whose regions are stored in
	 * mTextureRegionLibrary.
	 */
	private BuildableTexture mBuildableTexture;
	/**
	 * Maps the IDs returned by AnimalType.getTextureRegionID to tiled animal regions; addAnimal
	 * looks regions up by those IDs, so each type shown needs a matching key.
	 */
	private final TextureRegionLibrary mTextureRegionLibrary = new TextureRegionLibrary();

	private Font mFont;
	private Texture mFontTexture;

	private DisplayMetrics mDisplayMetrics;

	/**
	 * Looping theme music; stays null if loading it fails in onLoadResources.
	 */
	private Music mThemeMusic;

	/**
	 * Kept as fields so the login callbacks and onGameResumed can swap tiles or restart fades
	 * after the scene is built.
	 */
	private TiledSprite mOpenFeintSprite;
	private TiledSprite mToggleSoundSprite;
	private Sprite mOpenFeintSpeechBubbleSprite;

	/**
	 * Text menu built by buildRootMenuScene and attached as a child scene.
	 */
	private MenuScene mMenuScene;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// Registered before super.onCreate starts the engine setup; userLoggedIn and userLoggedOut
		// check their sprites for null because they may run before onLoadScene has created them.
		FarmTowerApplication.setOpenFeintLoginCallback(this);

		super.onCreate(pSavedInstanceState);
	}

	@Override
	public Engine onLoadEngine() {
		mDisplayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

		// Width over height in pixels; the float factor avoids integer division, which would
		// truncate 800/480 to 1.
		final float ratio = 1.0f * mDisplayMetrics.widthPixels / mDisplayMetrics.heightPixels;

		mCameraWidth = 480;
		// For an 800x480 screen the ratio is about 1.667, giving a 480x288 camera; an 854x480
		// screen gives about 480x270.
		mCameraHeight = mCameraWidth / ratio;

		// Every layout position below is relative to this camera size, not to screen pixels.
		mCamera = new Camera(0, 0, mCameraWidth, mCameraHeight);

		// Full screen, fixed landscape, stretched to fill the display; music support must be
		// enabled here for MusicFactory to work in onLoadResources.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera).setNeedsMusic(true);
		// Keeps the screen on but dimmed while the menu is shown.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_DIM);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		/* Load font */
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Asset base paths are global settings of each factory, so each is set right before its
		// own loads.
		FontFactory.setAssetBasePath("font/");
		// 48-point anti-aliased white font; both the font texture and the font must be registered
		// with their managers below before the menu text can draw.
		this.mFont = FontFactory.createFromAsset(mFontTexture, this, "Edosz.ttf", 48, true, Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		/* Load textures for the main menu. */
		this.mBackgroundTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Buildable textures receive regions without coordinates; positions are chosen when build
		// packs them.
		this.mMainMenuTexture = new BuildableTexture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBuildableTexture = new BuildableTexture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		TextureRegionFactory.setAssetBasePath("gfx/");
		// The background is placed at fixed 0,0 in its own plain texture.
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "landscape.png", 0, 0);
		// Two-tile sheets, one tile per state: for the OpenFeint icon tile 1 means logged in, for
		// the sound icon tile 1 means muted.
		this.mOpenFeintTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMainMenuTexture, this, "mainmenu_openfeint.png", 2, 1);
		this.mOpenFeintSpeechBubbleTextureRegion = TextureRegionFactory.createFromAsset(this.mMainMenuTexture, this, "mainmenu_openfeint_speechbubble.png");
		this.mToggleSoundTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMainMenuTexture, this, "mainmenu_sound_toggle.png", 2, 1);
		this.mShareTextureRegion = TextureRegionFactory.createFromAsset(this.mMainMenuTexture, this, "mainmenu_share.png");
		this.mFullTextureRegion = TextureRegionFactory.createFromAsset(this.mMainMenuTexture, this, "mainmenu_full.png");

		/* Load the textures for the animals. */
		this.mTextureRegionLibrary.put(1, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "pig.png", 2, 2));
		// Each animal sheet is 2x2 tiles; the keys are the IDs AnimalType reports, so the order of
		// the puts does not matter.
		this.mTextureRegionLibrary.put(3, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "cow.png", 2, 2));
		this.mTextureRegionLibrary.put(2, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "dog.png", 2, 2));
		this.mTextureRegionLibrary.put(4, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "sheep.png", 2, 2));
		this.mTextureRegionLibrary.put(5, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "bull.png", 2, 2));
		this.mTextureRegionLibrary.put(6, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "chick.png", 2, 2));
		this.mTextureRegionLibrary.put(7, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "chicken.png", 2, 2));
		this.mTextureRegionLibrary.put(8, TextureRegionFactory.createTiledFromAsset(this.mBuildableTexture, this, "cat.png", 2, 2));

		try{
			// Packs the regions with 1 pixel of spacing; if packing fails the error is only logged
			// and the textures are still loaded below.
			this.mBuildableTexture.build(new BlackPawnTextureBuilder(1));
			this.mMainMenuTexture.build(new BlackPawnTextureBuilder(1));
		}catch(final ITextureBuilder.TextureSourcePackingException e){
			Debug.e(e);
		}

		// Building has to come before loading so the packed layout is what gets uploaded.
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture, this.mBuildableTexture, this.mMainMenuTexture);

		try{
			MusicFactory.setAssetBasePath("mfx/");
			// Any failure here is logged and leaves mThemeMusic null.
			this.mThemeMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "theme.ogg");
			this.mThemeMusic.setLooping(true);
		}catch(final Exception e){
			Debug.e(e);
		}
	}

	@Override
	public Scene onLoadScene() {
		// Two layers: animals go on the bottom layer and icons on the top layer, so icons draw
		// over the animals.
		final Scene scene = new Scene(2);
		// Solid colour fill with the landscape image aligned to the camera's bottom edge, since
		// its y is the camera height minus the image height.
		final SpriteBackground background = new SpriteBackground(0.64705884f, 0.7411765f, 0.87058824f, new Sprite(0, this.mCameraHeight - this.mBackgroundTextureRegion.getHeight(), this.mBackgroundTextureRegion));
		scene.setBackground(background);

		// Anchored at the top-right corner; every touch is consumed, but only ACTION_UP acts.
		this.mOpenFeintSprite = new TiledSprite(this.mCameraWidth - this.mOpenFeintTextureRegion.getTileWidth(), 0, this.mOpenFeintTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// Touching the icon records that the player opted into OpenFeint.
					SimplePreferences.getEditorInstance(MainMenuActivity.this).putBoolean("preference.openfeint.use", true).commit();
					if(OpenFeint.isUserLoggedIn()){
						Dashboard.open();
					}else{
						// The toast appears only when a network is available, but login is
						// attempted either way.
						if(OpenFeint.isNetworkConnected()){
							Toast.makeText(MainMenuActivity.this, R.string.dialog_openfeint_logging_in, Toast.LENGTH_SHORT).show();
						}
						OpenFeint.login();
					}
				}

				return true;
			}
		};
		// Tile 1 marks the logged-in state; it is refreshed again in onGameResumed and in the
		// login callbacks.
		this.mOpenFeintSprite.setCurrentTileIndex(OpenFeint.isUserLoggedIn() ? 1 : 0);
		// Scaling about the top-right corner keeps the half-size icon flush with the camera's
		// right edge.
		this.mOpenFeintSprite.setScaleCenter(this.mOpenFeintSprite.getWidth(), 0);
		this.mOpenFeintSprite.setScale(.5f);
		scene.registerTouchArea(this.mOpenFeintSprite);
		scene.getTopLayer().addEntity(this.mOpenFeintSprite);

		// The bubble's right edge sits at the middle of the half-size icon; with a 64-unit tile
		// the visible icon spans 448 to 480 and the bubble ends at 464.
		this.mOpenFeintSpeechBubbleSprite = new Sprite(this.mCameraWidth - this.mOpenFeintSprite.getWidthScaled() / 2 - this.mOpenFeintSpeechBubbleTextureRegion.getWidth(), 0, this.mOpenFeintSpeechBubbleTextureRegion) {
			@Override
			public void setAlpha(final float pAlpha) {
				// Colour is scaled along with alpha so the RGB channels fade together with it, as
				// premultiplied-alpha textures need.
				this.setColor(pAlpha, pAlpha, pAlpha);
				super.setAlpha(pAlpha);
			}
		};

		// Starts invisible and fades in over 4 seconds only when nobody is logged in.
		this.mOpenFeintSpeechBubbleSprite.setAlpha(0);
		if(!OpenFeint.isUserLoggedIn()){
			this.mOpenFeintSpeechBubbleSprite.addShapeModifier(new AlphaModifier(4, 0, 1));
		}
		scene.getTopLayer().addEntity(this.mOpenFeintSpeechBubbleSprite);

		// Top-left corner, scaled about that corner to half size.
		this.mToggleSoundSprite = new TiledSprite(-1, 0, this.mToggleSoundTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// Within this class the volume is only set to exactly 1 or 0, so the exact
					// comparison mutes when playing and unmutes otherwise; the choice is persisted
					// and read back in onGameResumed.
					if(MainMenuActivity.this.mThemeMusic.getVolume() == 1.0f){
						MainMenuActivity.this.mThemeMusic.setVolume(0);
						SimplePreferences.getEditorInstance(MainMenuActivity.this).putBoolean("preference.sound.enabled", false).commit();
						this.setCurrentTileIndex(1);
					}else{
						MainMenuActivity.this.mThemeMusic.setVolume(1.0f);
						SimplePreferences.getEditorInstance(MainMenuActivity.this).putBoolean("preference.sound.enabled", true).commit();
						this.setCurrentTileIndex(0);
					}
				}

				return true;
			}
		};
		this.mToggleSoundSprite.setScaleCenter(0, 0);
		this.mToggleSoundSprite.setScale(.5f);
		scene.registerTouchArea(this.mToggleSoundSprite);
		scene.getTopLayer().addEntity(this.mToggleSoundSprite);

		// Start delays stagger the animals about two seconds apart so they walk in a line.
		this.addAnimal(scene, AnimalType.DOG, .5f);
		this.addAnimal(scene, AnimalType.CAT, 3f);
		this.addAnimal(scene, AnimalType.COW, 5f);
		this.addAnimal(scene, AnimalType.BULL, 7f);
		this.addAnimal(scene, AnimalType.PIG, 9f);
		this.addAnimal(scene, AnimalType.SHEEP, 11f);
		this.addAnimal(scene, AnimalType.CHICKEN, 13f);
		this.addAnimal(scene, AnimalType.CHICK, 15f);

		/* Create the menu-scene */
		this.buildRootMenuScene();
		// All three flags false make the menu non-modal, so the scene beneath keeps drawing,
		// updating and taking touches for the icons and animals.
		scene.setChildScene(this.mMenuScene, false, false, false);

		// Bottom-left share icon; on release it offers the share text through the system chooser.
		final Sprite shareSprite = new Sprite(0, this.mCameraHeight - this.mShareTextureRegion.getHeight(), this.mShareTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					final Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT, MainMenuActivity.this.getString(R.string.share_text));
					MainMenuActivity.this.startActivity(Intent.createChooser(shareIntent, MainMenuActivity.this.getString(R.string.share_chooser)));
				}

				return true;
			}
		};
		scene.getTopLayer().addEntity(shareSprite);
		scene.registerTouchArea(shareSprite);

		// The upgrade icon sits in the bottom-right corner and is added only outside the full
		// version.
		if(GameData.getVersion() != Version.FULL){
			final Sprite buyFull = new Sprite(this.mCameraWidth - this.mFullTextureRegion.getWidth(), this.mCameraHeight - this.mFullTextureRegion.getHeight(), this.mFullTextureRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
						// This dialog is created by the superclass, not by onCreateDialog here.
						MainMenuActivity.this.showDialog(DIALOG_FULL_ID);
					}

					return true;
				}
			};
			scene.getTopLayer().addEntity(buyFull);
			scene.registerTouchArea(buyFull);
		}

		return scene;
	}

	/**
	 * Adds one looping walker to the bottom layer; pDelay, in seconds, keeps it off screen before
	 * it starts.
	 */
	private void addAnimal(final Scene pScene, final AnimalType pAnimalType, final float pDelay) {
		final ILayer bottomLayer = pScene.getBottomLayer();

		final AnimalEntity animal;

		// Only the pig gets its own touch response.
		if(pAnimalType == AnimalType.PIG){
			animal = new AnimalEntity(-100, 0, pAnimalType, this.mTextureRegionLibrary.getTiled(pAnimalType.getTextureRegionID())) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Reacts on ACTION_DOWN; toasts must be created on the UI thread, so this one
					// is posted there with runOnUiThread.
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
						MainMenuActivity.this.runOnUiThread(new Runnable(){
							public void run() {
								Toast.makeText(MainMenuActivity.this, R.string.toast_pirates_are_stupid, Toast.LENGTH_LONG).show();
							}
						});
					}

					return true;
				}
			};
		}else{
			animal = new AnimalEntity(-100, 0, pAnimalType, this.mTextureRegionLibrary.getTiled(pAnimalType.getTextureRegionID()));
		}

		// Replaces the constructor position: 64 units left of the camera and 10 units above its
		// bottom edge.
		animal.setPosition(-64, this.mCameraHeight - animal.getHeight() - 10);
		// After the delay, rocks between -10 and 10 degrees, one second each way, forever.
		animal.addShapeModifier(new SequenceShapeModifier(new DelayModifier(pDelay), new LoopShapeModifier(new SequenceShapeModifier(new RotationModifier(1, -10, 10, EaseElasticInOut.getInstance()), new RotationModifier(1, 10, -10, EaseElasticInOut.getInstance())))));
		// After the same delay, walks from -64 to the camera width over 17 seconds and restarts
		// from the left, so rocking and walking begin together.
		animal.addShapeModifier(new SequenceShapeModifier(new DelayModifier(pDelay), new LoopShapeModifier(new MoveXModifier(17, -64, this.mCameraWidth))));
		bottomLayer.addEntity(animal);
		bottomLayer.registerTouchArea(animal);
	}

	@Override
	public void onLoadComplete() {
		this.mThemeMusic.play();

		// At most one dialog per launch: the instructions on the very first start; otherwise the
		// rating prompt on the launch where its counter returns 4; otherwise, outside the full
		// version, a seasonal offer.
		if(SimplePreferences.getAccessCount(this, "preference.game.first.start") == 0){
			SimplePreferences.incrementAccessCount(this, "preference.game.first.start");
			this.showDialog(DIALOG_INSTRUCTIONS_ID);
		}else{
			// This counter is incremented on every later launch, so the rating prompt appears on
			// one launch only.
			if(SimplePreferences.incrementAccessCount(this, "preference.market.rate") == 4){
				this.showDialog(DIALOG_MARKET_RATE_ID);
			}else{
				if(GameData.getVersion() != Version.FULL){
					// This counter advances on each non-full launch that reaches it; the offer
					// shows only when it returns 2 and the current time is before a fixed calendar
					// cutoff.
					final int christmasCount = SimplePreferences.incrementAccessCount(this, "preference.special.christmas.{year}".replace("{year}", "2010"));
					if(christmasCount == 2){
						final boolean isBeforeChristmas = new GregorianCalendar().before(new GregorianCalendar(2010, 11, 24));
						if(isBeforeChristmas){
							this.showDialog(DIALOG_SPECIAL_CHRISTMAS_ID);
						}
					}
				}
			}
		}
	}

	@Override
	public void onGamePaused() {
		// Paused and resumed with the game, so the music stops while the activity is in the
		// background.
		this.mThemeMusic.pause();
	}

	@Override
	public void onGameResumed() {
		this.mThemeMusic.resume();

		// The preference defaults to sound on; reapplying it here keeps the volume and the icon
		// tile in step, with tile 0 meaning on.
		final boolean soundEnabled = SimplePreferences.getInstance(this).getBoolean("preference.sound.enabled", true);
		this.mThemeMusic.setVolume(soundEnabled ? 1 : 0);
		this.mToggleSoundSprite.setCurrentTileIndex(soundEnabled ? 0 : 1);

		// Re-read on every resume in case the login state changed while the activity was away.
		this.mOpenFeintSprite.setCurrentTileIndex(OpenFeint.isUserLoggedIn() ? 1 : 0);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// IDs come from buildRootMenuScene; every click is consumed by returning true.
		switch(pMenuItem.getID()){
			case MENU_START_NEW_GAME:
				FarmTowerActivity.launch(this);
				break;
			case MENU_SELECT_LEVEL:
				final Intent levelSelectorIntent = new Intent(this, LevelSelectorActivity.class);
				this.startActivity(levelSelectorIntent);
				break;
			case MENU_INSTRUCTIONS:
				this.showDialog(DIALOG_INSTRUCTIONS_ID);
				break;
			case MENU_OTHER_GAMES:
				break;
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(final int pID) {
		Dialog dialog = null;

		switch(pID){
			case DIALOG_INSTRUCTIONS_ID:
				dialog = new PopUpDialog(this, R.layout.instructions_main);
				break;
			case DIALOG_MARKET_RATE_ID:
				// Tapping the rating dialog opens the store page for the running version; any
				// failure to launch it is swallowed so the tap cannot crash the menu.
				dialog = new PopUpDialog(this, R.layout.dialog_market_rate){
					@Override
					public boolean onSingleTapUp(final MotionEvent pMotionEvent) {
						switch(GameData.getVersion()){
							case ECO:
								try{
									MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, MARKET_ECO_URI));
								}catch(final Throwable t){
									/* Do nothing. */
								}
								break;
							case LITE:
								try{
									MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, MARKET_LITE_URI));
								}catch(final Throwable t){
									/* Do nothing. */
								}
								break;
							case FULL:
								try{
									MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, MARKET_FULL_URI));
								}catch(final Throwable t){
									/* Do nothing. */
								}
								break;
						}

						// The superclass still handles the tap after the store page has been
						// requested.
						return super.onSingleTapUp(pMotionEvent);
					}
				};
				break;
			default:
				// Covers the IDs the superclass creates, such as the upgrade dialog.
				dialog = super.onCreateDialog(pID);
		}

		return dialog;
	}

	/**
	 * Switches the icon to its logged-in tile and fades the speech bubble out over 2 seconds,
	 * first clearing any fade still running so two fades never overlap.
	 */
	public void userLoggedIn(final CurrentUser pUser) {
		if(this.mOpenFeintSprite != null){
			this.mOpenFeintSprite.setCurrentTileIndex(1);
		}

		if(this.mOpenFeintSpeechBubbleSprite != null){
			this.mOpenFeintSpeechBubbleSprite.clearShapeModifiers();
			this.mOpenFeintSpeechBubbleSprite.addShapeModifier(new AlphaModifier(2, 1, 0));
		}
	}

	/**
	 * The reverse of userLoggedIn: the logged-out tile and a 2-second fade back in.
	 */
	public void userLoggedOut(final User pUser) {
		if(this.mOpenFeintSprite != null){
			this.mOpenFeintSprite.setCurrentTileIndex(0);
		}

		if(this.mOpenFeintSpeechBubbleSprite != null){
			this.mOpenFeintSpeechBubbleSprite.clearShapeModifiers();
			this.mOpenFeintSpeechBubbleSprite.addShapeModifier(new AlphaModifier(2, 0, 1));
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void buildRootMenuScene() {
		// Items are added in display order; buildAnimations must follow the last addMenuItem so
		// the slide animator lays out every item.
		this.mMenuScene = new MenuScene(this.mCamera);
		this.mMenuScene.setOnMenuItemClickListener(this);
		// The background is disabled so the landscape and animals show through.
		this.mMenuScene.setBackgroundEnabled(false);

		// Each item grows to 1.1x and takes a colour when selected, and reverts to normal size and
		// black otherwise.
		this.mMenuScene.addMenuItem(new ColorMenuItemDecorator(new ScaleMenuItemDecorator(new TextMenuItem(MENU_START_NEW_GAME, this.mFont, this.getString(R.string.mainmenu_new_game)), 1.1f, 1), 0.6117647f, 0.80784315f, 0.19215687f, 0, 0, 0));
		this.mMenuScene.addMenuItem(new ColorMenuItemDecorator(new ScaleMenuItemDecorator(new TextMenuItem(MENU_SELECT_LEVEL, this.mFont, this.getString(R.string.mainmenu_select_level)), 1.1f, 1), 0.6117647f, 0.80784315f, 0.19215687f, 0, 0, 0));
		this.mMenuScene.addMenuItem(new ColorMenuItemDecorator(new ScaleMenuItemDecorator(new TextMenuItem(MENU_INSTRUCTIONS, this.mFont, this.getString(R.string.mainmenu_instructions)), 1.1f, 1), 0.6117647f, 0.80784315f, 0.19215687f, 0, 0, 0));

		// Items slide in with 10 units of spacing and an overshooting ease.
		this.mMenuScene.setMenuAnimator(new SlideMenuAnimator(10, EaseBackOut.getInstance()));
		this.mMenuScene.buildAnimations();
	}
}
