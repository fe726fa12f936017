package org.anddev.farmtower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;

/**
 * Drives an engine activity as a user would: time passes on the main looper, taps and drags reach
 * its render view in screen pixels.
 */
public class Game {
	public static void idle(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(pSeconds * 1000)));
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(final Object pObject, final String pName) {
		for(Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			try {
				final Field field = c.getDeclaredField(pName);
				field.setAccessible(true);
				return (T)field.get(pObject);
			} catch (final NoSuchFieldException e) {
				/* Look in the superclass. */
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("No field " + pName);
	}

	public static Engine engine(final Activity pActivity) {
		return field(pActivity, "mEngine");
	}

	public static View view(final Activity pActivity) {
		return ((ViewGroup)pActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The screen position of a scene position. */
	public static float[] toScreen(final Activity pActivity, final float pSceneX, final float pSceneY) {
		final Camera camera = engine(pActivity).getCamera();
		final View view = view(pActivity);
		return new float[] {(pSceneX - camera.getMinX()) / camera.getWidth() * view.getWidth(), (pSceneY - camera.getMinY()) / camera.getHeight() * view.getHeight()};
	}

	public static void touch(final Activity pActivity, final int pAction, final float pSceneX, final float pSceneY) {
		final float[] screen = toScreen(pActivity, pSceneX, pSceneY);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent motionEvent = MotionEvent.obtain(now, now, pAction, screen[0], screen[1], 0);
		view(pActivity).dispatchTouchEvent(motionEvent);
		motionEvent.recycle();
	}

	public static void tap(final Activity pActivity, final float pSceneX, final float pSceneY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pSceneX, pSceneY);
		touch(pActivity, MotionEvent.ACTION_UP, pSceneX, pSceneY);
	}
}
