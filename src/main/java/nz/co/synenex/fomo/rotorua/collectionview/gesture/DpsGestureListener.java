package nz.co.synenex.fomo.rotorua.collectionview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Receives the gestures and scales that DpsGestureDetector recognises. Accepts every scale so that a
 * two-pointer gesture is tracked as scaling.
 */
@Singleton
public class DpsGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

	@Inject
	public DpsGestureListener() {
	}

	public boolean onUp(MotionEvent e) {
		return false;
	}

	public void reset() {
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
