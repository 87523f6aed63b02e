/*
 * Exercises custom widgets with synthetic MotionEvents and Robolectric's paused main looper. It
 * covers ImageViewTouch zooming, scrolling, flinging, clicking and long pressing, a pinch held
 * within zoom limits, SlidingPanel toggling with its animation and saved state, and an AudioItem
 * parcel round trip. touch stores the ACTION_DOWN time so that later events belong to the same
 * gesture, and idle advances the fake clock so that timed gesture decisions can happen.
 */
package com.mivorio.dev393814.app373622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	/**
	 * Puts pointer index 1 into the action's index bits, so ACTION_POINTER_DOWN | SECOND reports
	 * that the second finger went down.
	 */
	private static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private ImageViewTouch view;
	private long down;
	private int clicks;
	private int longClicks;

	/** A 200 x 100 bitmap in a 400 x 400 ImageViewTouch, fitted at twice its size. */
	private void show() {
		view = new ImageViewTouch(activity, null);
		view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		view.setOnClickListener(v -> clicks++);
		// Pre-increment makes the result true on every call, so the long press is consumed.
		view.setOnLongClickListener(v -> ++longClicks > 0);
		FrameLayout frame = new FrameLayout(activity);
		frame.addView(view, 400, 400);
		activity.setContentView(frame);
		// Lets layout give the view its 400 x 400 size before the image matrix is read.
		idle(0);
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Sends one event of pointers at x, y pairs, then lets ms pass. */
	private void touch(int action, int ms, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			// Later events reuse this down time, as the platform does within one gesture.
			down = SystemClock.uptimeMillis();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n,
				props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		idle(ms);
	}

	private void doubleTap(float x, float y) {
		for (int i = 0; i < 2; i++) {
			// Each tap is 20 ms pressed and 80 ms released, which keeps both taps inside the
			// double-tap window.
			touch(MotionEvent.ACTION_DOWN, 20, x, y);
			touch(MotionEvent.ACTION_UP, 80, x, y);
		}
		// Waits out the double-tap window and runs any queued work.
		idle(400);
	}

	private float[] matrix() {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void imageViewTouchZoomsScrollsFlingsAndClicks() {
		show();
		// The fit scale is 400 / 200 = 2. The image is then 200 tall and centered in 400, so the y
		// offset is (400 - 200) / 2 = 100.
		assertEquals(2, matrix()[0], 0.01);
		assertEquals(100, matrix()[5], 0.01);

		doubleTap(100, 200);
		// getScale is relative to the fitted size, so 2 means 4 on screen. At that size 100 x 4
		// fills the height and the y offset falls to 0.
		assertEquals(2, view.getScale(), 0.01);
		// zoomed around the tap: the bitmap's x 50 stays at the view's x 100
		assertEquals(-100, matrix()[2], 0.01);
		assertEquals(0, matrix()[5], 0.01);

		touch(MotionEvent.ACTION_DOWN, 20, 200, 200);
		touch(MotionEvent.ACTION_MOVE, 20, 150, 200);
		touch(MotionEvent.ACTION_MOVE, 20, 100, 200);
		// Dragging 100 px left, from x 200 to x 100, moves the translation from -100 to -200.
		assertEquals(-200, matrix()[2], 0.01);
		// the fling glides the image past its right edge and back to it
		touch(MotionEvent.ACTION_MOVE, 20, 50, 200);
		touch(MotionEvent.ACTION_UP, 1000, 0, 200);
		// The image is 800 wide on screen, so its right edge meets the view's at 400 - 800 = -400.
		assertEquals(-400, matrix()[2], 0.01);

		doubleTap(200, 200);
		// One double tap goes from 2 to 3, and the next goes from 3 back to 1, the fitted size.
		assertEquals(3, view.getScale(), 0.01);
		doubleTap(200, 200);
		assertEquals(1, view.getScale(), 0.01);
		assertEquals(2, matrix()[0], 0.01);
		assertEquals(100, matrix()[5], 0.01);

		touch(MotionEvent.ACTION_DOWN, 20, 200, 200);
		// Released after 20 ms, then 400 ms idle passes the double-tap window, so the tap counts
		// as one click.
		touch(MotionEvent.ACTION_UP, 400, 200, 200);
		assertEquals(1, clicks);

		// a swipe whose down went elsewhere reaches the fling with no first event: dropped
		show();
		touch(MotionEvent.ACTION_MOVE, 20, 300, 200);
		touch(MotionEvent.ACTION_MOVE, 20, 200, 200);
		touch(MotionEvent.ACTION_UP, 400, 100, 200);
		// The translation is still 0, so the swipe moved nothing.
		assertEquals(0, matrix()[2], 0.01);
	}

	@Test
	public void pinchStaysWithinZoomLimitsAndStopsLongPress() {
		show();
		// Holding 1000 ms passes the long-press timeout, so one long click fires.
		touch(MotionEvent.ACTION_DOWN, 1000, 200, 200);
		touch(MotionEvent.ACTION_UP, 20, 200, 200);
		assertEquals(1, longClicks);

		touch(MotionEvent.ACTION_DOWN, 20, 100, 200);
		// The second finger lands at x 300, so the fingers start 200 apart around x 200.
		touch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 20, 100, 200, 300, 200);
		touch(MotionEvent.ACTION_MOVE, 20, 80, 200, 320, 200);
		// Spreading the fingers to 1000 apart asks for about 1000 / 200 = 5 times, and the scale
		// stops at 3.
		touch(MotionEvent.ACTION_MOVE, 20, -300, 200, 700, 200);
		assertEquals(3, view.getScale(), 0.01);
		touch(MotionEvent.ACTION_MOVE, 20, 110, 200, 290, 200);
		// Closing from 1000 to 180 apart multiplies the scale by 0.18, but it stops at 0.9.
		assertEquals(0.9, view.getScale(), 0.01);
		touch(MotionEvent.ACTION_POINTER_UP | SECOND, 20, 110, 200, 290, 200);
		touch(MotionEvent.ACTION_UP, 20, 110, 200);

		touch(MotionEvent.ACTION_DOWN, 1000, 200, 200);
		touch(MotionEvent.ACTION_UP, 20, 200, 200);
		// Still 1 after the pinch, so this new 1000 ms hold did not fire a long click.
		assertEquals(1, longClicks);
	}

	@Test
	public void slidingPanelTogglesWithFadeAndRestoresOpenState() {
		// The attribute set gives the toggle animation a duration of 123 ms.
		SlidingPanel panel = new SlidingPanel(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.animationDuration, "123").build());
		panel.setId(7);
		// The panel starts GONE, so the first toggle opens it.
		panel.setVisibility(View.GONE);
		activity.setContentView(panel);
		panel.toggle();
		assertEquals(View.VISIBLE, panel.getVisibility());
		SparseArray<Parcelable> saved = new SparseArray<>();
		// Saved while open, under the panel's id 7.
		panel.saveHierarchyState(saved);

		panel.toggle();
		// Closing starts the 123 ms animation, and after 200 ms the panel is GONE.
		assertEquals(123, panel.getAnimation().getDuration());
		idle(200);
		assertEquals(View.GONE, panel.getVisibility());

		Parcel parcel = Parcel.obtain();
		saved.get(7).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// Writing the state through a Parcel and CREATOR checks that the open flag survives
		// serialization, not just the object in memory.
		saved.put(7, (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
		panel.restoreHierarchyState(saved);
		// Restoring the saved open state makes the closed panel visible again.
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void audioItemTravelsThroughParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(new AudioItem((byte) 0), 0);
		parcel.setDataPosition(0);
		// readParcelable needs a class loader that can find AudioItem's CREATOR.
		assertTrue(parcel.readParcelable(getClass().getClassLoader()) instanceof AudioItem);
	}
}
