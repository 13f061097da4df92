/*
 * Implemented by anything that supplies this package's OnGestureListener.
 */
package nz.co.synenex.fomo.rotorua.collectionview.gesture;

public interface HasOnGestureListener {
	OnGestureListener getOnGestureListener();
}
