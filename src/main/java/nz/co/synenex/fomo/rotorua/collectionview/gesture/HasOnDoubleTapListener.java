/*
 * Implemented by anything that supplies a double-tap listener for gesture detection.
 */
package nz.co.synenex.fomo.rotorua.collectionview.gesture;

import android.view.GestureDetector;

public interface HasOnDoubleTapListener {
	GestureDetector.OnDoubleTapListener getOnDoubleTapListener();
}
