/*
 * Shows a list of levels, each with a locked or unlocked badge, and starts a level when an
 * unlocked row is picked. The adapter holds no item list of its own: its count comes from
 * GameData, and each row's LevelInfo is built on demand from the saved unlock preference and
 * cached by level number. Picking a locked row shows a short toast instead. When the launched
 * level returns a result, the cache is dropped so unlock state is read again.
 */
package org.anddev.farmtower.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.anddev.andengine.util.SimplePreferences;
import org.anddev.andengine.util.ViewUtils;
import org.anddev.farmtower.R;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.GameData;

public class LevelSelectorActivity extends ListActivity implements Constants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int REQUESTCODE_LAUNCH_LEVEL = 1337;

	// ===========================================================
	// Fields
	// ===========================================================

	private LevelAdapter mLevelAdapter;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Window features must be requested before setContentView; the icon itself can only be set
		// afterwards.
		this.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		this.setContentView(R.layout.levelselector);

		this.mLevelAdapter = new LevelAdapter(this, R.layout.listrow_levelselector, R.id.tv_listrow_levelselector_level);

		this.setListAdapter(this.mLevelAdapter);
		this.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
	}

	@Override
	protected void onListItemClick(final ListView pListView, final View pView, final int pPosition, final long pID) {
		super.onListItemClick(pListView, pView, pPosition, pID);

		final LevelInfo levelInfo = this.mLevelAdapter.getItem(pPosition);

		if(levelInfo.isUnlocked()) {
			FarmTowerActivity.launchLevelForResult(this, levelInfo.getLevel(), REQUESTCODE_LAUNCH_LEVEL);
			this.finish();
		} else {
			this.showLevelNotYetUnlockedToast();
		}
	}

	private void showLevelNotYetUnlockedToast() {
		final View layout = ViewUtils.inflate(this, R.layout.toast_levelselector_level_locked);

		final Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);

		toast.show();
	}

	@Override
	protected void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		switch(pRequestCode) {
			case REQUESTCODE_LAUNCH_LEVEL:
				/* Trigger the adapter to 'rebuild' it's views.(new unlock state, etc.) */
				this.mLevelAdapter.notifyDataSetChanged();
				break;
		}
		super.onActivityResult(pRequestCode, pResultCode, pData);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	/**
	 * RowObject <-> LevelInfo.
	 */
	private class LevelAdapter extends ArrayAdapter<LevelInfo> {
		/**
		 * Cache of rows keyed by level number, which is position plus one; emptied by
		 * notifyDataSetChanged so the next lookup rereads preferences.
		 */
		private final SparseArray<LevelInfo> mLevelInfos = new SparseArray<LevelInfo>();

		public LevelAdapter(final Context pContext, final int pResource, final int pFieldId) {
			super(pContext, pResource, pFieldId);
		}

		@Override
		public LevelInfo getItem(final int pPosition) {
			// List positions start at 0 while levels start at 1.
			final int level = pPosition + 1;

			LevelInfo levelInfo = this.mLevelInfos.get(level);

			if(levelInfo == null) {
				// For position 4 this gives level 5 and the key preference.level.5.unlocked; level
				// 1 skips the lookup and is always unlocked, while any other level stays locked
				// until that boolean is stored as true.
				final String levelUnlockedPreference = "preference.level.{level}.unlocked".replace("{level}", String.valueOf(level));
				final boolean unlocked = (level == 1) || SimplePreferences.getInstance(LevelSelectorActivity.this).getBoolean(levelUnlockedPreference, false);

				levelInfo = new LevelInfo(level, unlocked);
				this.mLevelInfos.put(level, levelInfo);
			}

			return levelInfo;
		}

		@Override
		public int getCount() {
			// The count is overridden because the adapter was given no items; rows exist only for
			// levels 1 up to this count.
			return GameData.getLevelCount();
		}

		@Override
		public void notifyDataSetChanged() {
			// Clearing first makes the rebuild that follows read unlock state fresh instead of
			// taking it from the cache.
			this.mLevelInfos.clear();
			super.notifyDataSetChanged();
		}

		@Override
		public View getView(final int pPosition, final View pConvertView, final ViewGroup pParent) {
			// ArrayAdapter's own view fills the field with the item's toString, which populateView
			// then overwrites with the formatted level label and the lock badge.
			return this.populateView(super.getView(pPosition, pConvertView, pParent), pPosition);
		}

		@Override
		public View getDropDownView(final int pPosition, final View pConvertView, final ViewGroup pParent) {
			return this.populateView(super.getDropDownView(pPosition, pConvertView, pParent), pPosition);
		}

		private View populateView(final View pView, final int pPosition) {
			final LevelInfo levelInfo = this.getItem(pPosition);

			((TextView)pView.findViewById(R.id.tv_listrow_levelselector_level)).setText(LevelSelectorActivity.this.getString(R.string.levelselector_level, levelInfo.getLevel()));

			final ImageView uiUnlocked = (ImageView)pView.findViewById(R.id.iv_listrow_levelselector_locked);
			if(levelInfo.isUnlocked()) {
				uiUnlocked.setBackgroundResource(R.drawable.unlocked_background);
				uiUnlocked.setImageResource(R.drawable.unlocked);
			} else {
				uiUnlocked.setBackgroundResource(R.drawable.locked_background);
				uiUnlocked.setImageResource(R.drawable.locked);
			}

			return pView;
		}
	}

	public static class LevelInfo {
		private final int mLevel;
		private final boolean mUnlocked;

		public LevelInfo(final int pLevel, final boolean pUnlocked) {
			this.mLevel = pLevel;
			this.mUnlocked = pUnlocked;
		}

		public boolean isUnlocked() {
			return this.mUnlocked;
		}

		public int getLevel() {
			return this.mLevel;
		}
	}
}
