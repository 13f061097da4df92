package nz.co.synenex.fomo.rotorua.image;

import android.graphics.Bitmap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapFactory {

	@Inject
	public BitmapFactory() {
	}

	/**
	 * @return the decoded file, or null when it can't be decoded
	 */
	public RefCountedBitmap decodeFile(String path) {
		Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
		return bitmap != null ? new RefCountedBitmap(bitmap) : null;
	}
}
