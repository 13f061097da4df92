/*
 * Drives the gesture detector with synthetic touch events. It checks when a two-finger spread
 * counts as scaling, and how lifts and resets reach the listener. The main looper is advanced by
 * hand, so the delayed end of scaling can be timed to the millisecond.
 */
package nz.co.synenex.fomo.rotorua.collectionview.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.synenex.fomo.rotorua.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class DpsGestureDetectorTest {

	/**
	 * Builds an event with one pointer per x value, ids counted from 0 and every y at 300. For
	 * POINTER_DOWN and POINTER_UP, the caller packs the pointer index into the action.
	 */
	private static MotionEvent event(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 300;
		}
		return MotionEvent.obtain(0, 10, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoPointerSpreadIsScalingUntil100MsAfterTheLift() {
		DpsGestureDetector detector = MainApplication.getApplication().getApplicationGraph().get(DpsGestureDetector.class);
		detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 300));
		assertTrue(detector.isDpsHandlingPointer());
		detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 320));
		assertFalse(detector.isScaling());

		// Pointer 1 goes down at x 400, a span of 100 from the first. The move to 100 and 700
		// widens the span to 600, which the detector reports as scaling and handles.
		detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 400));
		assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 700)));
		assertTrue(detector.isScaling());

		detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 700));
		detector.onTouchEvent(event(MotionEvent.ACTION_UP, 100));
		assertFalse(detector.isDpsHandlingPointer());

		// A second pinch started 50 ms after the lift is still scaling when the first lift's reset was due.
		shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
		detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 300));
		detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 400));
		detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 700));
		// Idling 70 ms more brings the clock to 120 ms after the first lift, so scaling still
		// being on shows that the earlier reset did not end the new pinch.
		shadowOf(Looper.getMainLooper()).idleFor(70, TimeUnit.MILLISECONDS);
		assertTrue(detector.isScaling());

		detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 700));
		detector.onTouchEvent(event(MotionEvent.ACTION_UP, 100));
		// Scaling ends exactly 100 ms after the last lift: it is still on at 99 ms and off one
		// millisecond later.
		shadowOf(Looper.getMainLooper()).idleFor(99, TimeUnit.MILLISECONDS);
		assertTrue(detector.isScaling());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
		assertFalse(detector.isScaling());
	}

	@Test
	public void liftIsAnsweredByTheListenerAndResetReachesIt() {
		final StringBuilder calls = new StringBuilder();
		DpsGestureDetector detector = new DpsGestureDetector(RuntimeEnvironment.getApplication(), new DpsGestureListener() {
			@Override
			public boolean onUp(MotionEvent e) {
				calls.append("up ");
				return true;
			}

			@Override
			public void reset() {
				calls.append("reset");
			}
		});
		// A cancel is not reported as handled, while an up returns what onUp returns. The recorded
		// calls show a single onUp, followed by the reset forwarded to the listener.
		assertFalse(detector.onTouchEvent(event(MotionEvent.ACTION_CANCEL, 300)));
		assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_UP, 300)));
		detector.reset();
		assertEquals("up reset", calls.toString());
	}
}
