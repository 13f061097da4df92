package nz.co.synenex.fomo.rotorua.image;

import android.graphics.Bitmap;

/**
 * A rendered PDF page or region; it is mutable so links can be outlined on it.
 */
public class RefCountedPdfBitmap extends RefCountedBitmap {

	public RefCountedPdfBitmap(Bitmap bitmap) {
		super(bitmap);
	}
}
