/*
 * Runs one level at a time in an AndEngine activity and moves between levels as they end.
 * onLoadEngine reads the starting level from the intent and builds a camera 480 units wide with
 * the screen's aspect ratio. onLoadResources fills the texture, font and sound libraries that
 * every LevelLoader receives, and onLoadScene builds the first scene through loadLevel. The
 * LevelScene reports back through ILevelListener: a failure replays the same level after a delay,
 * and a finish unlocks and plays the next one or, after the last level, closes the screen.
 * mLevelEnded, cleared by each loadLevel, makes every try end once.
 */
package org.anddev.farmtower.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.R;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.loader.LevelLoader;
import org.anddev.farmtower.ui.dialog.PopUpDialog;
import org.anddev.farmtower.util.ILevelListener;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.GameData;

/**
 * The game screen: plays one level after the other, starting at the level it was launched with.
 */
public class FarmTowerActivity extends BaseFarmTowerGameActivity implements ILevelListener, Constants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String EXTRA_LEVEL = "level";

	/**
	 * Scene units across the view; the height follows the screen's aspect ratio, so an 800x480
	 * screen gives a ratio of about 1.67 and a camera 288 units high.
	 */
	private static final float CAMERA_WIDTH = 480;

	/** Seconds between the end of a level and the start of the next try. */
	private static final float LEVEL_END_DELAY = 1;

	/**
	 * Passed to showDialog from the menu and matched again in onCreateDialog.
	 */
	private static final int DIALOG_INSTRUCTIONS_ID = 0;

	/**
	 * Menu ids are consecutive from Menu.FIRST; onOptionsItemSelected switches on these four
	 * values.
	 */
	private static final int MENU_RESET_LEVEL = Menu.FIRST;
	private static final int MENU_CLEAR_BLOCKS = MENU_RESET_LEVEL + 1;
	private static final int MENU_INSTRUCTIONS = MENU_RESET_LEVEL + 2;
	private static final int MENU_TOGGLE_SOUND = MENU_RESET_LEVEL + 3;

	// ===========================================================
	// Fields
	// ===========================================================

	private ZoomCamera mZoomCamera;

	/**
	 * Keyed by int id and shared by every level: the same three libraries go to each new
	 * LevelLoader, so the ids chosen in onLoadResources are the ones the levels look up.
	 */
	private final TextureRegionLibrary mTextureRegionLibrary = new TextureRegionLibrary();
	private final FontLibrary mFontLibrary = new FontLibrary();
	private final SoundLibrary mSoundLibrary = new SoundLibrary();

	/**
	 * The level now played, counted from 1; written by onLoadEngine and by every loadLevel.
	 */
	private int mLevel;
	/**
	 * Null until the first loadLevel; each later load replaces it and disposes the previous scene.
	 */
	private LevelScene mLevelScene;
	/** Set once the current try has failed or finished, so that it ends only once. */
	private boolean mLevelEnded;

	// ===========================================================
	// Methods
	// ===========================================================

	public static void launch(final Context pContext) {
		// Always starts at level 1 and asks for no result.
		pContext.startActivity(new Intent(pContext, FarmTowerActivity.class).putExtra(EXTRA_LEVEL, 1));
	}

	/**
	 * The chosen level travels as the EXTRA_LEVEL extra that onLoadEngine reads.
	 */
	public static void launchLevelForResult(final Activity pActivity, final int pLevel, final int pRequestCode) {
		pActivity.startActivityForResult(new Intent(pActivity, FarmTowerActivity.class).putExtra(EXTRA_LEVEL, pLevel), pRequestCode);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// Falls back to level 1 when the intent carries no extra.
		this.mLevel = this.getIntent().getIntExtra(EXTRA_LEVEL, 1);

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The 1.0f makes the division float; with ints, 800 / 480 would give 1 and a square
		// camera.
		final float ratio = 1.0f * displayMetrics.widthPixels / displayMetrics.heightPixels;

		this.mZoomCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_WIDTH / ratio);

		// Landscape, full screen and stretched to the view; sound is requested because
		// onLoadResources creates every sound through the engine's sound manager.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mZoomCamera).setNeedsSound(true));
	}

	/**
	 * Runs after onLoadEngine, so mEngine and its managers exist; each texture is loaded only
	 * after all its regions are placed.
	 */
	@Override
	public void onLoadResources() {
		/* The HUD's font, the same as the main menu's. */
		final Texture fontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		// White, antialiased and 48 pixels high, drawn into fontTexture.
		final Font font = FontFactory.createFromAsset(fontTexture, this, "Edosz.ttf", 48, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(fontTexture);
		this.mEngine.getFontManager().loadFont(font);
		// Font id 0 is the only font in the library.
		this.mFontLibrary.put(0, font);

		/* The ground at id 0, every animal's tiles at its own id. */
		final Texture groundTexture = new Texture(512, 128, TextureOptions.BILINEAR);
		// All animal tile sheets share this one texture; their positions come from the build call
		// below rather than being given here.
		final BuildableTexture animalTexture = new BuildableTexture(512, 512, TextureOptions.BILINEAR);
		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mTextureRegionLibrary.put(0, TextureRegionFactory.createFromAsset(groundTexture, this, "ground.png", 0, 0));
		for(final AnimalType animalType : AnimalType.values()) {
			// Locale.ENGLISH keeps the file name stable: under a Turkish default locale, an enum
			// name containing 'I' would lower-case to a dotless 'ı' and name a file that doesn't
			// exist. Every sheet is cut into 2 by 2 tiles.
			this.mTextureRegionLibrary.put(animalType.getTextureRegionID(), TextureRegionFactory.createTiledFromAsset(animalTexture, this, animalType.name().toLowerCase(Locale.ENGLISH) + ".png", 2, 2));
		}
		try {
			// Packs the sheets added above with one pixel between them; this must happen before
			// the texture is loaded.
			animalTexture.build(new BlackPawnTextureBuilder(1));
		} catch (final ITextureBuilder.TextureSourcePackingException e) {
			// A packing failure, such as sheets that don't fit into 512 by 512, is only logged,
			// and loading goes on.
			Debug.e(e);
		}
		this.mEngine.getTextureManager().loadTextures(groundTexture, animalTexture);

		/* Impact, block removed and explosion at 0 to 2, the animals' sounds at the ids AnimalType gives them. */
		SoundFactory.setAssetBasePath("sfx/");
		// One try covers all the sounds, so a missing file is logged and every sound after it
		// stays unloaded.
		try {
			this.loadSound(0, "impact.ogg");
			this.loadSound(1, "block_remove.ogg");
			this.loadSound(2, "explosion.ogg");
			// Each call fills consecutive ids from the first one given: pig takes 5 to 8 from
			// pig1.ogg to pig4.ogg, and dog takes 9 to 11.
			this.loadAnimalSounds("pig", 5, 4);
			this.loadAnimalSounds("dog", 9, 3);
			this.loadAnimalSounds("cow", 13, 4);
			this.loadAnimalSounds("sheep", 17, 4);
			this.loadAnimalSounds("chick", 21, 4);
			this.loadAnimalSounds("chicken", 25, 4);
			this.loadAnimalSounds("cat", 29, 4);
			this.loadAnimalSounds("horse", 33, 1);
			this.loadAnimalSounds("bull", 34, 1);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	@Override
	public Scene onLoadScene() {
		// mLevelScene is still null here, so loadLevel has nothing to dispose.
		return this.loadLevel(this.mLevel);
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Lets the scene ask which level it plays.
	 */
	@Override
	public int getLevel() {
		return this.mLevel;
	}

	@Override
	public void onLevelFailed(final int pStringResourceID) {
		// Repeated failure reports during one try are ignored, so the message shows and the replay
		// is scheduled only once.
		if(!this.mLevelEnded) {
			// A failed try replays the same level.
			this.endLevel(pStringResourceID, this.mLevel);
		}
	}

	@Override
	public void onLevelFinished() {
		if(!this.mLevelEnded) {
			// Levels run from 1 to the asset count; with 3 levels, finishing 1 or 2 goes on, and
			// finishing 3 takes the else branch.
			if(this.mLevel < GameData.getLevelCount()) {
				final int nextLevel = this.mLevel + 1;
				// The key is built by replacing the placeholder, so finishing level 1 writes
				// preference.level.2.unlocked. It is committed at once, before the delay, so the
				// unlock is kept even if the screen closes before the next level starts.
				SimplePreferences.getEditorInstance(this).putBoolean("preference.level.{level}.unlocked".replace("{level}", String.valueOf(nextLevel)), true).commit();
				this.endLevel(R.string.level_finished, nextLevel);
			} else {
				// Set here because endLevel, which would otherwise set it, is not called on this
				// path.
				this.mLevelEnded = true;
				Toast.makeText(this, R.string.dialog_ingame_finished_last_level_message, Toast.LENGTH_LONG).show();
				// The last level closes the screen instead of scheduling another level.
				this.finish();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		pMenu.add(Menu.NONE, MENU_RESET_LEVEL, Menu.NONE, R.string.menu_ingame_reset_level);
		pMenu.add(Menu.NONE, MENU_CLEAR_BLOCKS, Menu.NONE, R.string.menu_ingame_clear_blocks);
		pMenu.add(Menu.NONE, MENU_INSTRUCTIONS, Menu.NONE, R.string.menu_ingame_instructions);
		// This title is only a placeholder; onPrepareOptionsMenu sets the real one each time the
		// menu opens.
		pMenu.add(Menu.NONE, MENU_TOGGLE_SOUND, Menu.NONE, R.string.menu_ingame_toggle_sound_disable);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu pMenu) {
		// The title names what the item will do: disable while sound is on, enable while it is
		// off.
		pMenu.findItem(MENU_TOGGLE_SOUND).setTitle(this.isSoundEnabled() ? R.string.menu_ingame_toggle_sound_disable : R.string.menu_ingame_toggle_sound_enable);
		return super.onPrepareOptionsMenu(pMenu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem pMenuItem) {
		switch(pMenuItem.getItemId()) {
			case MENU_RESET_LEVEL:
				// Builds a fresh scene of the current level and makes it current; loadLevel
				// disposes the old one.
				this.mEngine.setScene(this.loadLevel(this.mLevel));
				return true;
			case MENU_CLEAR_BLOCKS:
				// Acts on the current scene only; the level keeps running and may still end
				// through the listener.
				this.mLevelScene.removeAllBlocks();
				return true;
			case MENU_INSTRUCTIONS:
				// The first call creates the dialog through onCreateDialog.
				this.showDialog(DIALOG_INSTRUCTIONS_ID);
				return true;
			case MENU_TOGGLE_SOUND:
				// Flips the stored flag first; applySoundEnabled then reads it back to set the
				// volume.
				SimplePreferences.getEditorInstance(this).putBoolean("preference.sound.enabled", !this.isSoundEnabled()).commit();
				this.applySoundEnabled();
				return true;
			default:
				return super.onOptionsItemSelected(pMenuItem);
		}
	}

	@Override
	protected Dialog onCreateDialog(final int pID) {
		if(pID == DIALOG_INSTRUCTIONS_ID) {
			// A new PopUpDialog showing the in-game instructions layout.
			return new PopUpDialog(this, R.layout.instructions_ingame);
		}
		return super.onCreateDialog(pID);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void loadSound(final int pSoundID, final String pAssetPath) throws IOException {
		// An IOException propagates to onLoadResources, which then stops loading sounds.
		this.mSoundLibrary.put(pSoundID, SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, pAssetPath));
	}

	private void loadAnimalSounds(final String pAnimalName, final int pFirstSoundID, final int pSoundCount) throws IOException {
		// Files are numbered from 1 and ids from pFirstSoundID, so id pFirstSoundID + i plays file
		// i + 1.
		for(int i = 0; i < pSoundCount; i++) {
			this.loadSound(pFirstSoundID + i, pAnimalName + (i + 1) + ".ogg");
		}
	}

	/**
	 * Loads the level into a new scene, fits the camera to it and disposes of the scene it replaces.
	 */
	private LevelScene loadLevel(final int pLevel) {
		// The old scene is held aside and disposed only after the new one is built: if the loader
		// throws, mLevelScene still holds the old scene and nothing has been disposed.
		final LevelScene replacedLevelScene = this.mLevelScene;

		this.mLevel = pLevel;
		// The new try may end again through onLevelFailed or onLevelFinished.
		this.mLevelEnded = false;
		// The zoom goes back to 1 before the loader, which is given the camera, builds the scene.
		this.mZoomCamera.setZoomFactor(1);
		try {
			this.mLevelScene = new LevelLoader(this, this.mEngine.getTextureManager(), this.mTextureRegionLibrary, this.mFontLibrary, this.mEngine.getSoundManager(), this.mSoundLibrary, this.mZoomCamera, this).load(pLevel);
		} catch (final IOException e) {
			// A level that can't be read is fatal: the IOException becomes unchecked and carries
			// the level number.
			throw new IllegalStateException("Level " + pLevel + " could not be read.", e);
		}

		// The bounds run from 0 to the scene's size on both axes, so dragging and zooming stay
		// inside the level.
		this.mZoomCamera.setBounds(0, this.mLevelScene.getWidth(), 0, this.mLevelScene.getHeight());
		this.mZoomCamera.setBoundsEnabled(true);
		// Called once the scene's size is known and the camera bounds are set.
		this.mLevelScene.initMaxZoomOutFactor();
		// Reapplies the stored sound choice, so a muted game stays muted across reloads.
		this.applySoundEnabled();

		if(replacedLevelScene != null) {
			replacedLevelScene.dispose();
		}
		return this.mLevelScene;
	}

	/**
	 * Shows why the try ended; after a moment the given level starts.
	 */
	private void endLevel(final int pMessageStringResourceID, final int pNextLevel) {
		// Set before the delay, so reports arriving while the timer runs are ignored.
		this.mLevelEnded = true;
		Toast.makeText(this, pMessageStringResourceID, Toast.LENGTH_SHORT).show();
		// The timer is registered on the ending scene and counts down with its updates; after
		// LEVEL_END_DELAY seconds it starts the given level.
		this.mLevelScene.registerUpdateHandler(new TimerHandler(LEVEL_END_DELAY, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// loadLevel disposes the scene that owns this timer, after it has built the new
				// one.
				FarmTowerActivity.this.mEngine.setScene(FarmTowerActivity.this.loadLevel(pNextLevel));
			}
		}));
	}

	private boolean isSoundEnabled() {
		// Sound is on until the player turns it off.
		return SimplePreferences.getInstance(this).getBoolean("preference.sound.enabled", true);
	}

	private void applySoundEnabled() {
		// Muting only sets the master volume to 0; the sounds stay loaded.
		this.mEngine.getSoundManager().setMasterVolume(this.isSoundEnabled() ? 1 : 0);
	}
}
