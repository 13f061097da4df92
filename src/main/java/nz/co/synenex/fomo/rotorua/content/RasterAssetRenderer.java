/*
 * Renders a raster image asset by decoding the file at its URI's path with the given bitmap
 * factory. render decodes on whichever thread calls it, and the scheduler is only handed to the
 * superclass.
 */
package nz.co.synenex.fomo.rotorua.content;

import com.google.common.util.concurrent.ListenableFutureTask;

import nz.co.synenex.fomo.rotorua.articlemodel.RasterAsset;
import nz.co.synenex.fomo.rotorua.image.BitmapFactory;
import nz.co.synenex.fomo.rotorua.image.RefCountedBitmap;
import nz.co.synenex.fomo.rotorua.utils.concurrent.PrioritizedTaskScheduler;

public class RasterAssetRenderer extends AbstractRenderer
{
	private final RasterAsset _asset;
	private final BitmapFactory _bitmapFactory;

	public RasterAssetRenderer(final RasterAsset asset, final PrioritizedTaskScheduler<LoadPriority, ListenableFutureTask<?>> scheduler,
							   final BitmapFactory bitmapFactory)
	{
		super(scheduler);
		_asset = asset;
		_bitmapFactory = bitmapFactory;
	}

	@Override
	public RefCountedBitmap render()
	{
		// Only the URI's path is used, so the URI must name a local file.
		return _bitmapFactory.decodeFile(_asset.uri.getPath());
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + ", uri:" + _asset.uri;
	}
}
