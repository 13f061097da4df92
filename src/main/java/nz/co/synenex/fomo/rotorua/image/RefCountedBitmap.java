package nz.co.synenex.fomo.rotorua.image;

import android.graphics.Bitmap;

/**
 * A bitmap shared between the renderer that made it and the views that show it.
 */
public class RefCountedBitmap {
	private final Bitmap _bitmap;

	public RefCountedBitmap(Bitmap bitmap) {
		_bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return _bitmap;
	}
}
