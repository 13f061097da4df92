/*
 * Renders regions through PageRenderer at each region's size and counts the renders. Both methods
 * hold the instance lock, so the count that is logged is never read halfway through an update.
 */
package nz.co.synenex.fomo.rotorua.pdf;

import android.graphics.Bitmap;
import android.graphics.Rect;

import javax.inject.Inject;

import pdfrenderer.PageRenderer;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;

/**
 * The PdfLibrary over the PDF renderer.
 */
public class MuPdfLibrary implements PdfLibrary {
	@Inject static PdfManager _pdfManager;

	/**
	 * Increased once per render and reported only in the performance log.
	 */
	private int _renderCount = 0;

	@Override
	public synchronized Bitmap renderRegion(Rect region) {
		_renderCount++;
		// Only the region's width and height are passed to the renderer; its position is not.
		return PageRenderer.render(region.width(), region.height());
	}

	@Override
	public synchronized void logResourceInformation() {
		DpsLog.d(DpsLogCategory.PERFORMANCE, "MuPdfLibrary rendered %d regions", _renderCount);
	}
}
