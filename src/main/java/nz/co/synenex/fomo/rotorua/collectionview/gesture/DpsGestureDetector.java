/*
 * A touch gesture detector that first feeds every event to a scale detector and only passes it to
 * the standard detector when no two-finger scale is in progress. It tracks whether a pointer is
 * down and whether a scale happened, and calls the listener's onUp itself. isScaling stays true
 * for 100 ms after the finger lifts. One instance is shared through the injection graph as a
 * singleton.
 */
package nz.co.synenex.fomo.rotorua.collectionview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DpsGestureDetector extends GestureDetector {
	private DpsGestureListener _gestureListener;
	private DpsScaleGestureDetector _scaleGestureDetector;
	private boolean _dpsHandlingPointer = false;
	private boolean _isScaling = false;
	/**
	 * Bound to the main looper, so the delayed reset always runs on the UI thread whatever thread
	 * created the detector.
	 */
	private final Handler _handler = new Handler(Looper.getMainLooper());

	@SuppressWarnings("boxing")
	private final Set<View> _viewsInMotion = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
/*
 * This is a trick where we keep the is-scaling state even though the finger is up but we
 * are still in the middle of a two-finger press gesture and get some primtive events in
 * between.
 */
	private Runnable _resetIsScaling = new Runnable() {
		@Override
		public void run() {
			_isScaling = false;
		}
	};
	
	@Inject
	public DpsGestureDetector(final Context context, final DpsGestureListener listener) {
		super(context, listener);
		
		// The base constructor has already received the listener by this point, but the check
		// stops a detector from being built with a null listener.
		if (listener == null){
			throw new IllegalArgumentException("Listener must not be null.");
		}
		
		// Long-press detection is turned off, so a held finger never produces onLongPress.
		setIsLongpressEnabled(false);
		
		_gestureListener = listener;
		_scaleGestureDetector = new DpsScaleGestureDetector(context, _gestureListener);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean rc = false;
		_scaleGestureDetector.onTouchEvent(ev);
		// While scaling with exactly two pointers, the event is consumed here and the base
		// detector never sees it. This keeps taps and scrolls from firing mid-pinch.
		if (_scaleGestureDetector.isInProgress() && ev.getPointerCount() == 2) {
			_isScaling = true;
			rc = true;
		} else {
			rc |= super.onTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		
		// A new DOWN cancels any pending reset and clears _isScaling at once, so an old pinch
		// cannot leak into the next gesture.
		if (action == MotionEvent.ACTION_DOWN) {
			_dpsHandlingPointer = true;
			_isScaling = false;
			_handler.removeCallbacks(_resetIsScaling);
		} else if (action == MotionEvent.ACTION_UP) {
			rc |= _gestureListener.onUp(ev);
			_dpsHandlingPointer = false;
			
			// Example: with a pinch ending in UP at time t, isScaling reads true until about t+100
			// ms unless a DOWN arrives sooner.
			_handler.postDelayed(_resetIsScaling, 100);
		} else if (action == MotionEvent.ACTION_CANCEL) {
			_dpsHandlingPointer = false;
		}
		
		return rc;
	}
	
	public boolean isDpsHandlingPointer() {
		return _dpsHandlingPointer;
	}
	
	public void setDpsHandlingPointer(boolean newValue) {
		_dpsHandlingPointer = newValue;
	}
	
	public boolean isScaling() {
		return _isScaling;
	}
	
	public void addViewInMotion(View view) {
		synchronized (_viewsInMotion) {
			_viewsInMotion.add(view);
		}
	}
	
	public void removeViewInMotion(View view) {
		synchronized (_viewsInMotion) {
			_viewsInMotion.remove(view);
		}
	}
	
	/**
	 * Clears the tracked views and then resets the listener. It leaves the pointer and scaling
	 * flags untouched.
	 */
	public void reset() {
		synchronized (_viewsInMotion) {
			_viewsInMotion.clear();
		}
		_gestureListener.reset();
	}
}
