/*
 * Renders a PDF page region into a RefCountedPdfBitmap through the PdfManager's library, on
 * whichever scheduler thread AbstractRenderer runs render() on. The region is the one given at
 * construction, or the whole declared content size when that was null.
 */
package nz.co.synenex.fomo.rotorua.content;

import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFutureTask;

import nz.co.synenex.fomo.rotorua.articlemodel.PdfAsset;
import nz.co.synenex.fomo.rotorua.image.BitmapFactory;
import nz.co.synenex.fomo.rotorua.image.RefCountedBitmap;
import nz.co.synenex.fomo.rotorua.image.RefCountedPdfBitmap;
import nz.co.synenex.fomo.rotorua.pdf.PdfManager;
import nz.co.synenex.fomo.rotorua.utils.FileUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.PrioritizedTaskScheduler;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * Renders a PDF page, or the sub-page region of it, through the PdfManager's library.
 */
public class PdfAssetRenderer extends AbstractRenderer {
	private final PdfManager _pdfManager;
	private final Rect _subPageRegion;

	public PdfAssetRenderer(PdfAsset asset, PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>> scheduler,
			PdfManager pdfManager, boolean scalable, Rect subPageRegion, ThreadUtils threadUtils,
			BitmapFactory bitmapFactory, FileUtils fileUtils) {
		super(scheduler);
		_pdfManager = pdfManager;
		_subPageRegion = subPageRegion;
	}

	/**
	 * @return the region given, or the whole page when none was given
	 */
	public Rect getSubPageRegion() {
		// With no region this reads _contentDeclaredSize, so setContentDeclaredSize must be called
		// first. For example, a declared size of 768x1024 gives Rect(0, 0, 768, 1024), a new Rect
		// on each call.
		return _subPageRegion != null ? _subPageRegion : new Rect(0, 0, _contentDeclaredSize.x, _contentDeclaredSize.y);
	}

	@Override
	public RefCountedBitmap render() {
		return new RefCountedPdfBitmap(_pdfManager.getPdfLibrary().renderRegion(getSubPageRegion()));
	}
}
