/*
 * Test helpers that drive an engine activity under Robolectric. Time passes only when idle
 * advances the paused main looper, and private engine and scene fields are read by reflection.
 * Touches are given in scene units, mapped through the camera's visible rectangle to view pixels,
 * and dispatched as MotionEvents to the render view, the first child of the content frame. pinch
 * instead builds two-finger events directly in view pixels.
 */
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
		// Seconds become whole milliseconds, truncated: 0.85 gives 850.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(pSeconds * 1000)));
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(final Object pObject, final String pName) {
		// Walks from the object's class up to Object, so fields declared in a superclass, such as
		// the engine activity's mEngine, are found; the first class that declares the name wins.
		for(Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			try {
				final Field field = c.getDeclaredField(pName);
				field.setAccessible(true);
				return (T)field.get(pObject);
			} catch (final NoSuchFieldException e) {
				/* Look in the superclass. */
			} catch (final IllegalAccessException e) {
				// Turned into a test failure rather than a checked exception.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("No field " + pName);
	}

	public static Engine engine(final Activity pActivity) {
		return field(pActivity, "mEngine");
	}

	public static View view(final Activity pActivity) {
		// Takes the first child of the content frame as the engine's view.
		return ((ViewGroup)pActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The screen position of a scene position. */
	public static float[] toScreen(final Activity pActivity, final float pSceneX, final float pSceneY) {
		final Camera camera = engine(pActivity).getCamera();
		final View view = view(pActivity);
		// A linear map from the camera's rectangle to the view: with minX 80, a camera width of
		// 480 and an 800-pixel view, scene x 320 becomes (320 - 80) / 480 * 800 = 400.
		return new float[] {(pSceneX - camera.getMinX()) / camera.getWidth() * view.getWidth(), (pSceneY - camera.getMinY()) / camera.getHeight() * view.getHeight()};
	}

	public static void touch(final Activity pActivity, final int pAction, final float pSceneX, final float pSceneY) {
		final float[] screen = toScreen(pActivity, pSceneX, pSceneY);
		final long now = SystemClock.uptimeMillis();
		// One pointer, with the down time equal to the event time and no modifier keys.
		final MotionEvent motionEvent = MotionEvent.obtain(now, now, pAction, screen[0], screen[1], 0);
		view(pActivity).dispatchTouchEvent(motionEvent);
		motionEvent.recycle();
	}

	public static void tap(final Activity pActivity, final float pSceneX, final float pSceneY) {
		// Down and up are sent at once, with no looper time between them.
		touch(pActivity, MotionEvent.ACTION_DOWN, pSceneX, pSceneY);
		touch(pActivity, MotionEvent.ACTION_UP, pSceneX, pSceneY);
	}

	/** Two fingers, side by side around the view's centre, move from one distance apart to another. */
	public static void pinch(final Activity pActivity, final float pStartDistance, final float pEndDistance) {
		final View view = view(pActivity);
		final float centerX = view.getWidth() / 2;
		final float centerY = view.getHeight() / 2;
		final long now = SystemClock.uptimeMillis();
		// Pointer index 1 is packed into the action, so it is the second finger that goes down and
		// up.
		final int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		final int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// The first finger goes down left of centre and the second right of it, both move to the
		// end distance, then the second and the first lift. Fingers that start 100 apart and end
		// 200 apart double their spacing.
		dispatch(view, now, MotionEvent.ACTION_DOWN, centerX - pStartDistance / 2);
		dispatch(view, now, pointerDown, centerX - pStartDistance / 2, centerX + pStartDistance / 2);
		dispatch(view, now, MotionEvent.ACTION_MOVE, centerX - pEndDistance / 2, centerX + pEndDistance / 2);
		dispatch(view, now, pointerUp, centerX - pEndDistance / 2, centerX + pEndDistance / 2);
		dispatch(view, now, MotionEvent.ACTION_UP, centerX - pEndDistance / 2);
	}

	private static void dispatch(final View pView, final long pDownTime, final int pAction, final float... pXs) {
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pXs.length];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pXs.length];
		for(int i = 0; i < pXs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pXs[i];
			// All fingers share the view's vertical centre, so the pinch works on x only.
			coords[i].y = pView.getHeight() / 2;
		}
		// The pointer count, ids and coordinates come from the arrays, and the precision is 1 on
		// both axes; meta and button state, device, edge flags, source and flags are 0.
		final MotionEvent motionEvent = MotionEvent.obtain(pDownTime, SystemClock.uptimeMillis(), pAction, pXs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		pView.dispatchTouchEvent(motionEvent);
		motionEvent.recycle();
	}
}
