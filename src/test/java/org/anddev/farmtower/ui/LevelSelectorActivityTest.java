/*
 * Checks the level list with only level 2 stored as unlocked. It expects three rows labelled Level
 * 1 to 3 with lock icons. A click on the locked row gives a toast and starts nothing, while a
 * click on an unlocked row starts the game at that level and finishes the list.
 */
package org.anddev.farmtower.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectorActivityTest {
	@Test
	public void eachLevelHasARowLockedLevelsToastAndUnlockedOnesStartTheGame() {
		// This is stored before the activity is built, so the list sees it when its rows are made.
		// Level 1 needs no stored flag, as its expected unlocked icon shows.
		SimplePreferences.getEditorInstance(RuntimeEnvironment.getApplication()).putBoolean("preference.level.2.unlocked", true).commit();
		final LevelSelectorActivity activity = Robolectric.buildActivity(LevelSelectorActivity.class).setup().get();
		final ListView listView = activity.getListView();
		assertEquals(3, listView.getAdapter().getCount());

		final int[] lockImages = {R.drawable.unlocked, R.drawable.unlocked, R.drawable.locked};
		for(int i = 0; i < 3; i++) {
			final View row = listView.getAdapter().getView(i, null, listView);
			assertEquals("Level " + (i + 1), ((TextView)row.findViewById(R.id.tv_listrow_levelselector_level)).getText().toString());
			assertEquals(lockImages[i], shadowOf(((ImageView)row.findViewById(R.id.iv_listrow_levelselector_locked)).getDrawable()).getCreatedFromResId());
		}

		// Position 2 is the third row, Level 3, which stays locked.
		shadowOf(listView).performItemClick(2);
		assertTrue(ShadowToast.getLatestToast() != null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		shadowOf(listView).performItemClick(1);
		final Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The game activity is built from the started intent and asked for its level, so the check
		// holds whichever extra carries it.
		assertEquals(2, Robolectric.buildActivity(FarmTowerActivity.class, intent).setup().get().getLevel());
		assertTrue(activity.isFinishing());
	}
}
