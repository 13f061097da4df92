/*
 * A ScaleGestureDetector that reports to the shared DpsGestureListener, which accepts every scale.
 */
package nz.co.synenex.fomo.rotorua.collectionview.gesture;

import android.content.Context;
import android.view.ScaleGestureDetector;

public class DpsScaleGestureDetector extends ScaleGestureDetector {

	public DpsScaleGestureDetector(Context context, DpsGestureListener listener) {
		super(context, listener);
	}
}
