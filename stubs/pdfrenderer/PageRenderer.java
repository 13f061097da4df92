// Stand-in for the native PDF rendering engine, which is not part of this build: every page it
// renders is a blank white page of the asked size.
package pdfrenderer;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PageRenderer {
	private PageRenderer() {
	}

	public static Bitmap render(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}
}
