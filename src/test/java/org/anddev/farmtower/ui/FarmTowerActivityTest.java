/*
 * Plays the bundled levels 1 to 3 through the real activity and checks what a player would see:
 * blocks removed by taps, HUD counters, toasts, unlocked levels, the next or replayed scene, the
 * in-game menu and the camera. startLevel goes through LevelSelectorActivity, so the level arrives
 * in the same intent the game gets in use. block finds entities by their position in the level
 * file, and tapBlock with Game turns scene positions into touches. The timings depend on Game.idle
 * moving the main looper forward.
 */
package org.anddev.farmtower.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import java.util.Locale;

import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.R;
import org.anddev.farmtower.Game;
import org.anddev.farmtower.entity.BlockEntity;
import org.anddev.farmtower.entity.LevelScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FarmTowerActivityTest {
	/**
	 * Index of the scene layer that holds the blocks.
	 */
	private static final int LAYER_BLOCKS = 1;

	/** Starts a level the way the level list does, and lets it settle for a second. */
	static FarmTowerActivity startLevel(final int pLevel) {
		final Activity levelSelector = Robolectric.buildActivity(LevelSelectorActivity.class).setup().get();
		FarmTowerActivity.launchLevelForResult(levelSelector, pLevel, 1);
		// Robolectric records the intent that launchLevelForResult started, so the game activity
		// is built from exactly that intent and its level extra.
		final FarmTowerActivity activity = Robolectric.buildActivity(FarmTowerActivity.class, shadowOf(levelSelector).getNextStartedActivity()).setup().get();
		Game.idle(1);
		return activity;
	}

	static LevelScene scene(final FarmTowerActivity pActivity) {
		return (LevelScene)Game.engine(pActivity).getScene();
	}

	/** The block whose top-left corner the level file puts at the given place. */
	static BlockEntity block(final LevelScene pScene, final float pX, final float pY) {
		final ILayer blocks = pScene.getLayer(LAYER_BLOCKS);
		for(int i = 0; i < blocks.getEntityCount(); i++) {
			final BlockEntity block = (BlockEntity)blocks.getEntity(i);
			// Matches within 8 units on both axes, so a block that has settled slightly still
			// counts; returns null when none does.
			if(Math.abs(block.getX() - pX) < 8 && Math.abs(block.getY() - pY) < 8) {
				return block;
			}
		}
		return null;
	}

	static void tapBlock(final FarmTowerActivity pActivity, final BlockEntity pBlock) {
		// Taps the block's centre in scene units.
		Game.tap(pActivity, pBlock.getX() + pBlock.getWidth() / 2, pBlock.getY() + pBlock.getHeight() / 2);
	}

	static String blocksToRemove(final LevelScene pScene) {
		// The counter is private, so it is read by reflection; its text is the count as a string.
		return Game.<ChangeableText>field(pScene, "mBlockRemoveCountChangeableText").getText();
	}

	@Test
	public void levelOneIsPlayedToItsEndAndLevelTwoFollows() {
		final FarmTowerActivity activity = startLevel(1);
		final LevelScene scene = scene(activity);
		final HUD hud = Game.field(scene, "mHUD");
		assertEquals("Level 1", ((Text)hud.getBottomLayer().getEntity(0)).getText());
		// Level 1 asks for 2 removals out of its 3 blocks.
		assertEquals("2", blocksToRemove(scene));

		tapBlock(activity, block(scene, 128, 416));
		Game.idle(0.1);
		assertEquals("1", blocksToRemove(scene));
		assertEquals(2, scene.getLayer(LAYER_BLOCKS).getEntityCount());

		tapBlock(activity, block(scene, 448, 416));
		Game.idle(0.1);
		assertEquals("0", blocksToRemove(scene));
		final ChangeableText countDown = Game.field(scene, "mEndConditionCountDownChangeableText");
		assertTrue(countDown.isVisible());
		// After the last removal, a countdown of 3 seconds starts, and the level finishes only
		// when it runs out.
		assertEquals("3", countDown.getText());
		Game.idle(1);
		assertEquals("2", countDown.getText());
		Game.idle(2);
		assertEquals("0", countDown.getText());
		// Nothing is unlocked while the countdown shows 0.
		assertFalse(SimplePreferences.getInstance(activity).getBoolean("preference.level.2.unlocked", false));

		Game.idle(1.1);
		// onLevelFinished writes the unlock before the delay, so it shows at once, together with
		// the toast.
		assertTrue(SimplePreferences.getInstance(activity).getBoolean("preference.level.2.unlocked", false));
		assertEquals("Level finished!", ShadowToast.getTextOfLatestToast());
		// LEVEL_END_DELAY later, level 2 runs in a new scene with its own counter of 3.
		Game.idle(1);
		assertEquals(2, activity.getLevel());
		assertNotSame(scene, scene(activity));
		assertEquals("3", blocksToRemove(scene(activity)));
	}

	@Test
	public void aWrongTapLetsTheAnimalFallAndTheLevelRestartsOnce() {
		final FarmTowerActivity activity = startLevel(1);
		final LevelScene scene = scene(activity);

		tapBlock(activity, block(scene, 288, 352));
		// Removing this block lets an animal reach the ground, which fails the try.
		Game.idle(1.5);
		assertEquals("An animal touched the ground!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		// The scene stays until the one-second delay has passed.
		assertSame(scene, scene(activity));

		Game.idle(1);
		// Still one toast: mLevelEnded keeps later failure reports from the same try from showing
		// another.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, activity.getLevel());
		assertNotSame(scene, scene(activity));
		// Level 1 is replayed from its start with all 3 blocks.
		assertEquals(3, scene(activity).getLayer(LAYER_BLOCKS).getEntityCount());
	}

	@Test
	public void indestructibleBlocksIgnoreTapsAndFixedOnesStay() {
		final FarmTowerActivity activity = startLevel(2);
		final LevelScene scene = scene(activity);

		final BlockEntity indestructible = block(scene, 544, 384);
		tapBlock(activity, indestructible);
		Game.idle(0.5);
		// The same entity stays in place and the counter is unchanged.
		assertSame(indestructible, block(scene, 544, 384));
		assertEquals("3", blocksToRemove(scene));
		// The fixed block at this position is still there.
		assertTrue(block(scene, 64, 320) != null);
	}

	/** Level two names types with an "i", which Turkish upper-casing turns into a dotted capital. */
	@Test
	public void aLevelLoadsUnderATurkishLocale() {
		final Locale locale = Locale.getDefault();
		// The default locale is JVM-wide, so it is restored in finally for the tests that follow.
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			final LevelScene scene = scene(startLevel(2));
			// Level 2 holds 7 blocks and 4 animals; both counts need the type names to resolve
			// under this locale.
			assertEquals(7, scene.getLayer(LAYER_BLOCKS).getEntityCount());
			assertEquals(4, scene.getLayer(LevelScene.LAYER_ANIMALS).getEntityCount());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void anExplodingBlockPushesTheOthersAwayAndAnAntigravityBlockLeavesUpwards() {
		final FarmTowerActivity activity = startLevel(3);
		final LevelScene scene = scene(activity);

		final BlockEntity neighbour = block(scene, 464, 448);
		tapBlock(activity, block(scene, 528, 448));
		Game.idle(1);
		// The neighbour starts at x 464, and the explosion pushes it left past 440.
		assertTrue(neighbour.getX() < 440);
		assertEquals("2", blocksToRemove(scene));

		final BlockEntity antigravity = block(scene, 96, 448);
		tapBlock(activity, block(scene, 96, 384));
		Game.idle(1);
		// The antigravity block starts at y 448 and rises once the block above it is gone.
		assertTrue(antigravity.getY() < 400);
		assertEquals(3, scene.getLayer(LAYER_BLOCKS).getEntityCount());
		Game.idle(2.5);
		assertTrue(antigravity.getY() < -100);
		// It leaves the layer once it is well above the top; both the tapped block and this one
		// count, so the counter goes from 2 to 0.
		assertEquals(2, scene.getLayer(LAYER_BLOCKS).getEntityCount());
		assertEquals("0", blocksToRemove(scene));
	}

	/** The blocks are picked at random: a second removal is seen before a toppled animal could restart the level. */
	@Test
	public void clearBlocksRemovesTheRemovableBlocksOneByOne() {
		final FarmTowerActivity activity = startLevel(2);
		final LevelScene scene = scene(activity);
		final BlockEntity indestructible = block(scene, 544, 384);

		selectMenuItem(activity, R.string.menu_ingame_clear_blocks);
		// After 0.85 s the first removal is seen, and 0.8 s later the second; the counter drops
		// from 3 to 1.
		Game.idle(0.85);
		assertEquals(6, scene.getLayer(LAYER_BLOCKS).getEntityCount());
		Game.idle(0.8);
		assertEquals(5, scene.getLayer(LAYER_BLOCKS).getEntityCount());
		assertEquals("1", blocksToRemove(scene));
		// The indestructible block is never picked.
		assertSame(indestructible, block(scene, 544, 384));
	}

	@Test
	public void theInGameMenuResetsTheLevelShowsTheInstructionsAndTogglesTheSound() {
		final FarmTowerActivity activity = startLevel(1);
		final LevelScene scene = scene(activity);
		tapBlock(activity, block(scene, 128, 416));
		Game.idle(0.1);

		// Reset gives a new scene with the counter and blocks as at the start, although one block
		// had been removed.
		selectMenuItem(activity, R.string.menu_ingame_reset_level);
		assertNotSame(scene, scene(activity));
		assertEquals("2", blocksToRemove(scene(activity)));
		assertEquals(3, scene(activity).getLayer(LAYER_BLOCKS).getEntityCount());

		selectMenuItem(activity, R.string.menu_ingame_instructions);
		// The dialog shows at once.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		assertEquals(1, Game.engine(activity).getSoundManager().getMasterVolume(), 0);
		// The title must be the disable one while sound is on, because selectMenuItem matches
		// titles after onPrepareOptionsMenu.
		selectMenuItem(activity, R.string.menu_ingame_toggle_sound_disable);
		assertEquals(0, Game.engine(activity).getSoundManager().getMasterVolume(), 0);
		assertFalse(SimplePreferences.getInstance(activity).getBoolean("preference.sound.enabled", true));
		selectMenuItem(activity, R.string.menu_ingame_reset_level);
		// Still muted after a reset, because loadLevel reapplies the stored choice.
		assertEquals(0, Game.engine(activity).getSoundManager().getMasterVolume(), 0);
		selectMenuItem(activity, R.string.menu_ingame_toggle_sound_enable);
		assertEquals(1, Game.engine(activity).getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void theCameraStartsOverTheAnimalsScrollsByDragAndZoomsByPinchWithinTheLevel() {
		final FarmTowerActivity activity = startLevel(1);
		final ZoomCamera camera = (ZoomCamera)Game.engine(activity).getCamera();
		// At zoom 1 the camera is 480 wide, so a centre of 320 means it spans x 80 to 560.
		assertEquals(320, camera.getCenterX(), 1);

		Game.touch(activity, MotionEvent.ACTION_DOWN, 250, 200);
		Game.touch(activity, MotionEvent.ACTION_MOVE, 230, 200);
		Game.touch(activity, MotionEvent.ACTION_UP, 230, 200);
		// Dragging 20 units to the left moves the view 20 units to the right.
		assertEquals(340, camera.getCenterX(), 1);

		Game.pinch(activity, 100, 200);
		// Fingers that end twice as far apart double the zoom.
		assertEquals(2, camera.getZoomFactor(), 0.01);
		Game.pinch(activity, 200, 20);
		// Pinching in from 200 to 20 would give 0.2, but the zoom stops at 0.75, where the camera
		// is 480 / 0.75 = 640 wide and starts at x 0.
		assertEquals(0.75f, camera.getZoomFactor(), 0.001);
		assertEquals(0, camera.getMinX(), 0.01);
		assertEquals(640, camera.getWidth(), 0.01);
		// Vertically, the view stays within 0 to 480.
		assertTrue(camera.getMinY() >= 0 && camera.getMinY() + camera.getHeight() <= 480);
	}

	static void selectMenuItem(final FarmTowerActivity pActivity, final int pTitleID) {
		// A fresh menu each time, created and prepared as Android would before showing it, so the
		// sound item's title matches the current state.
		final Menu menu = new RoboMenu(pActivity);
		pActivity.onCreateOptionsMenu(menu);
		pActivity.onPrepareOptionsMenu(menu);
		for(int i = 0; i < menu.size(); i++) {
			final MenuItem menuItem = menu.getItem(i);
			if(pActivity.getString(pTitleID).contentEquals(menuItem.getTitle())) {
				pActivity.onOptionsItemSelected(menuItem);
				return;
			}
		}
		// Reached when no item has that title, for example when asking for the enable title while
		// sound is on.
		throw new AssertionError("No menu item " + pActivity.getString(pTitleID));
	}
}
