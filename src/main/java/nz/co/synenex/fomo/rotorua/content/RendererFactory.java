/*
 * Singleton that creates the renderer for an asset. PDF assets get a PdfAssetRenderer and raster
 * assets a RasterAssetRenderer, and each kind shares one scheduler built on the injected
 * background executor. The manager, bitmap factory and utility fields are injected after
 * construction, so only the renderer methods and logResourceInformation can use them.
 */
package nz.co.synenex.fomo.rotorua.content;

import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFutureTask;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.articlemodel.Asset;
import nz.co.synenex.fomo.rotorua.articlemodel.PdfAsset;
import nz.co.synenex.fomo.rotorua.articlemodel.RasterAsset;
import nz.co.synenex.fomo.rotorua.image.BitmapFactory;
import nz.co.synenex.fomo.rotorua.pdf.PdfLibrary;
import nz.co.synenex.fomo.rotorua.pdf.PdfManager;
import nz.co.synenex.fomo.rotorua.utils.FileUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.PrioritizedTaskScheduler;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

@Singleton
public class RendererFactory
{
	@Inject
	PdfManager _pdfManager;
	@Inject
	BitmapFactory _bitmapFactory;
	@Inject
	ThreadUtils _threadUtils;
	@Inject
	FileUtils _fileUtils;

	private final PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>> _pdfScheduler;
	private final PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>> _rasterScheduler;
	private final BackgroundExecutor _executor;

	@Inject
	public RendererFactory(final BackgroundExecutor executor)
	{
		_executor = executor;
		// There are two scheduler instances: every PDF renderer from this factory shares the
		// first, and every raster renderer shares the second.
		_pdfScheduler = new PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>>(_executor, 1);
		_rasterScheduler = new PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>>(_executor, 1);

	}

	public AbstractRenderer rendererForAsset(final Asset asset)
	{
		AbstractRenderer renderer;
		if (asset instanceof PdfAsset)
		{
			// Renderers made here are not scalable and have no sub-page region;
			// rendererForPdfAsset sets both.
			renderer = new PdfAssetRenderer((PdfAsset) asset, _pdfScheduler, _pdfManager, false, null, _threadUtils,
					_bitmapFactory, _fileUtils);
			// Only PDF renderers get the asset's declared size.
			renderer.setContentDeclaredSize(asset.size);
		}
		else
		{
			if (asset instanceof RasterAsset)
			{
				renderer = new RasterAssetRenderer((RasterAsset) asset, _rasterScheduler, _bitmapFactory);
			}
			else
			{
				// Any other asset type is rejected, while a null asset fails earlier with a
				// NullPointerException from getClass.
				throw new IllegalArgumentException("Invalid asset type: " + asset.getClass().getName());
			}
		}

		return renderer;
	}

	public AbstractRenderer rendererForPdfAsset(final PdfAsset asset, final boolean scalable, final Rect subPageRegion)
	{
		final AbstractRenderer renderer = new PdfAssetRenderer(asset, _pdfScheduler, _pdfManager, scalable, subPageRegion, _threadUtils, _bitmapFactory, _fileUtils);
		renderer.setContentDeclaredSize(asset.size);
		return renderer;
	}

	public void logResourceInformation()
	{
		final PdfLibrary pdfLibrary = _pdfManager.getPdfLibrary();
		pdfLibrary.logResourceInformation();
	}
}
