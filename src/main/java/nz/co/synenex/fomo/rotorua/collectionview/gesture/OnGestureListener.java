/*
 * This package's gesture listener type, with a no-op SimpleOnGestureListener that implements it.
 */
package nz.co.synenex.fomo.rotorua.collectionview.gesture;

import android.view.GestureDetector;

public interface OnGestureListener extends GestureDetector.OnGestureListener {

	class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener implements OnGestureListener {
	}
}
