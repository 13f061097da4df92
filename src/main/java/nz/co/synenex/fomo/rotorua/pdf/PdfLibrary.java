/*
 * The contract for rendering a region to a bitmap and logging resource use.
 */
package nz.co.synenex.fomo.rotorua.pdf;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Renders PDF pages.
 */
public interface PdfLibrary {
	Bitmap renderRegion(Rect region);

	void logResourceInformation();
}
