/*
 * Drives the main menu through its engine scene and its dialogs. Taps in scene coordinates hit the
 * menu items, the sound toggle, the share, service and buy buttons in the four corners, and a pig
 * among the animals. The tests then check the intents started, the toasts, dialogs and stored
 * preferences, and the sprite tiles that follow. Private fields are read through Game.field, and
 * Game.idle separates steps whose results show only later, such as the service login that the
 * OpenFeint stub delivers after a delay.
 */
package org.anddev.farmtower.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.Game;
import org.anddev.farmtower.R;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.entity.AnimalEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	/** The corners of the camera, 480 wide and as high as the display's ratio makes it. */
	private static final float RIGHT = 480;

	/**
	 * Builds a new menu activity through Robolectric's full setup, then calls Game.idle(1) before
	 * any tap. Every call counts as one more start of the menu, which the rate-dialog test relies
	 * on.
	 */
	private static MainMenuActivity start() {
		final MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		Game.idle(1);
		return activity;
	}

	/**
	 * Touches map from the camera's min Y, which these tests take as 0, so its height is the
	 * bottom edge. Taps at bottom - 20 land 20 units above the bottom corners.
	 */
	private static float bottom(final MainMenuActivity pActivity) {
		return Game.engine(pActivity).getCamera().getHeight();
	}

	/**
	 * Menu items are the entities of the child menu scene's bottom layer, in order: 0 is the new
	 * game, 1 the level list and 2 the instructions. Each item is tapped at its centre, so an item
	 * at x 100 that is 200 wide is tapped at x 200.
	 */
	private static void tapMenuItem(final MainMenuActivity pActivity, final int pIndex) {
		final MenuScene menuScene = Game.field(Game.engine(pActivity).getScene(), "mChildScene");
		final Shape menuItem = (Shape)menuScene.getBottomLayer().getEntity(pIndex);
		Game.tap(pActivity, menuItem.getX() + menuItem.getWidth() / 2, menuItem.getY() + menuItem.getHeight() / 2);
	}

	/**
	 * A down and an up event at decor-view pixel (10, 10), 50 ms apart, make one tap near the
	 * dialog's corner. The dialogs tested here react to a tap anywhere. The method is
	 * package-visible for other tests in this package.
	 */
	static void tapDialog(final Dialog pDialog) {
		final long now = SystemClock.uptimeMillis();
		final View decorView = pDialog.getWindow().getDecorView();
		decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/**
	 * The first child of android.R.id.content is the view the dialog set as its content.
	 */
	private static View content(final Dialog pDialog) {
		return ((ViewGroup)pDialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void assertInstructions(final MainMenuActivity pActivity, final Dialog pDialog) {
		assertEquals(pActivity.getString(R.string.dialog_instructions_main_title), ((TextView)((ViewGroup)content(pDialog)).getChildAt(0)).getText().toString());
	}

	@Test
	public void theMenuItemsStartTheGameOpenTheLevelListAndShowTheInstructions() {
		final MainMenuActivity activity = start();

		tapMenuItem(activity, 0);
		final Intent newGame = shadowOf(activity).getNextStartedActivity();
		assertEquals(FarmTowerActivity.class.getName(), newGame.getComponent().getClassName());
		assertEquals(1, Robolectric.buildActivity(FarmTowerActivity.class, newGame).setup().get().getLevel());

		tapMenuItem(activity, 1);
		assertEquals(LevelSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The first start has already shown the instructions. Dismissing them first means the
		// isShowing check below passes only if item 2 opens a dialog again.
		final Dialog firstStartInstructions = ShadowDialog.getLatestDialog();
		firstStartInstructions.dismiss();
		tapMenuItem(activity, 2);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertInstructions(activity, ShadowDialog.getLatestDialog());
	}

	@Test
	public void theSoundToggleMutesTheMusicAndAResumeRestoresTheStoredState() {
		// The test keeps the controller so it can pause and resume the same activity.
		final ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
		final MainMenuActivity activity = controller.get();
		Game.idle(1);
		final Music music = Game.field(activity, "mThemeMusic");
		final TiledSprite toggle = Game.field(activity, "mToggleSoundSprite");

		// The top-left corner is the sound toggle. A tap sets the music volume to 0, shows tile 1
		// and stores sound as disabled, read here with default true.
		Game.tap(activity, 20, 20);
		assertEquals(0, music.getVolume(), 0);
		assertEquals(1, toggle.getCurrentTileIndex());
		assertFalse(SimplePreferences.getInstance(activity).getBoolean("preference.sound.enabled", true));

		controller.pause();
		assertFalse(music.isPlaying());
		// The flag is flipped back while paused, so the resume must restore sound from the
		// preference and not from the muted state in memory.
		SimplePreferences.getEditorInstance(activity).putBoolean("preference.sound.enabled", true).commit();
		controller.resume();
		assertTrue(music.isPlaying());
		assertEquals(1, music.getVolume(), 0);
		assertEquals(0, toggle.getCurrentTileIndex());
	}

	@Test
	public void shareStartsAChooserAndThePigAnswersATap() {
		final MainMenuActivity activity = start();

		Game.tap(activity, 40, bottom(activity) - 20);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

		// Every bottom-layer entity is cast to AnimalEntity. Each pig must be within the 480-wide
		// view and is tapped at its centre; with no pig there is no tap, and the toast check
		// fails.
		Game.idle(14);
		final ILayer animals = Game.engine(activity).getScene().getBottomLayer();
		for(int i = 0; i < animals.getEntityCount(); i++) {
			final AnimalEntity animal = (AnimalEntity)animals.getEntity(i);
			if(animal.getType() == AnimalType.PIG) {
				assertTrue(animal.getX() > 0 && animal.getX() < RIGHT);
				Game.tap(activity, animal.getX() + animal.getWidth() / 2, animal.getY() + animal.getHeight() / 2);
			}
		}
		Game.idle(0.1);
		assertEquals(activity.getString(R.string.toast_pirates_are_stupid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theServiceButtonLogsInAndThenOpensTheDashboard() {
		final MainMenuActivity activity = start();
		final TiledSprite serviceButton = Game.field(activity, "mOpenFeintSprite");
		final Sprite speechBubble = Game.field(activity, "mOpenFeintSpeechBubbleSprite");
		assertEquals(0, serviceButton.getCurrentTileIndex());

		// The top-right corner is the service button. The first tap stores the opt-in and toasts
		// that the login has started. The tile stays 0 because the OpenFeint stub answers only
		// after 500 ms on the main looper.
		Game.tap(activity, RIGHT - 20, 20);
		assertTrue(SimplePreferences.getInstance(activity).getBoolean("preference.openfeint.use", false));
		assertEquals(activity.getString(R.string.dialog_openfeint_logging_in), ShadowToast.getTextOfLatestToast());
		assertEquals(0, serviceButton.getCurrentTileIndex());

		Game.idle(3);
		assertEquals(1, serviceButton.getCurrentTileIndex());
		assertEquals(0, speechBubble.getAlpha(), 0);

		// Clearing the log first makes the count exact: a tap while logged in opens the dashboard,
		// which the stub logs once.
		ShadowLog.clear();
		Game.tap(activity, RIGHT - 20, 20);
		assertTrue(ShadowLog.getLogsForTag("OpenFeint").size() == 1);

		// The logout reaches the activity by a direct call to its delegate method.
		activity.userLoggedOut(null);
		Game.idle(2.5);
		assertEquals(0, serviceButton.getCurrentTileIndex());
		assertEquals(1, speechBubble.getAlpha(), 0);
	}

	@Test
	public void anOptedInUserIsLoggedInAtTheNextStart() {
		// The opt-in is stored before the application's onCreate runs again, so the menu shows the
		// logged-in tile without a tap.
		SimplePreferences.getEditorInstance(RuntimeEnvironment.getApplication()).putBoolean("preference.openfeint.use", true).commit();
		RuntimeEnvironment.getApplication().onCreate();

		final MainMenuActivity activity = start();
		assertEquals(1, Game.<TiledSprite>field(activity, "mOpenFeintSprite").getCurrentTileIndex());
	}

	@Test
	public void theFirstStartShowsTheInstructionsAndTheFourthLaterOneTheRateDialog() {
		assertInstructions(start(), ShadowDialog.getLatestDialog());
		ShadowDialog.getLatestDialog().dismiss();

		// Starts two to four show no new dialog, so the latest one is still the dismissed
		// instructions.
		for(int i = 0; i < 3; i++) {
			start();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}

		// The fifth start, the fourth after the first, shows the rate dialog. A tap on it opens
		// the app's market page and closes the dialog.
		final MainMenuActivity activity = start();
		final Dialog rateDialog = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.dialog_market_rate, shadowOf(((ImageView)content(rateDialog)).getDrawable()).getCreatedFromResId());
		tapDialog(rateDialog);
		assertEquals(Uri.parse("market://details?id=org.anddev.farmtower"), shadowOf(activity).getNextStartedActivity().getData());
		assertFalse(rateDialog.isShowing());
	}

	@Test
	public void theBuyFullButtonShowsTheFlippingFullVersionDialogThatLeadsToTheMarket() {
		final MainMenuActivity activity = start();

		// The bottom-right corner is the buy button. Its dialog must flip pages and animate the
		// overlay, and a tap opens the full version's market page.
		Game.tap(activity, RIGHT - 20, bottom(activity) - 20);
		final Dialog fullDialog = ShadowDialog.getLatestDialog();
		assertTrue(((ViewFlipper)fullDialog.findViewById(R.id.flip_dialog_full)).isFlipping());
		assertTrue(fullDialog.findViewById(R.id.iv_dialog_full_overlay_full).getAnimation() != null);

		tapDialog(fullDialog);
		assertEquals(Uri.parse("market://details?id=org.anddev.farmtower.full"), shadowOf(activity).getNextStartedActivity().getData());
		assertFalse(fullDialog.isShowing());
	}
}
