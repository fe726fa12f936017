/*
 * Starts the app under Robolectric and checks its first screen: the application class, three
 * counted level files, a menu of three entries and the theme music playing.
 */
package org.anddev.farmtower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.farmtower.ui.MainMenuActivity;
import org.anddev.farmtower.util.constants.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void appStartsOnTheMainMenuWithItsMusic() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof FarmTowerApplication);
		assertEquals(3, GameData.getLevelCount());

		final MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// One second of main-looper time lets the engine load its scene before it is inspected.
		Game.idle(1);

		final Scene scene = Game.engine(activity).getScene();
		// The menu is the scene's private child scene, so it is read by reflection.
		final MenuScene menuScene = Game.field(scene, "mChildScene");
		assertEquals(3, menuScene.getBottomLayer().getEntityCount());
		assertTrue(Game.<Music>field(activity, "mThemeMusic").isPlaying());
	}
}
