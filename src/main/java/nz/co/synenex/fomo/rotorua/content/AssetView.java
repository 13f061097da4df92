/*
 * Asks its renderer for a bitmap each time it is attached to a window and keeps the bitmap the
 * renderer posts back from a worker thread. It draws that bitmap at its top-left corner. It also
 * tracks a scaling factor, which is always the given scale times a fixed per-view adjuster.
 */
package nz.co.synenex.fomo.rotorua.content;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.articlemodel.Asset;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.image.RefCountedBitmap;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * Shows the bitmap its renderer makes for one asset, and keeps the scale it is shown at.
 */
public class AssetView extends View {
	protected final CollectionContext _context;
	protected float _scalingFactor;

	private final AbstractRenderer _renderer;
	private final LoadPriority _loadPriority;
	private final float _scalingFactorAdjuster;
	private RefCountedBitmap _bitmap;

	public AssetView(CollectionContext context, Asset asset, AbstractRenderer renderer,
			LoadPriority.ContentType contentType, float anchorScale, float scalingFactorAdjuster,
			SignalFactory signalFactory) {
		super(context.getActivity());
		// Injected here so that subclasses can use their fields in their constructors.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_context = context;
		_renderer = renderer;
		_loadPriority = new LoadPriority(contentType);
		_scalingFactorAdjuster = scalingFactorAdjuster;
		// For example, anchorScale 2.0 with adjuster 0.5 starts the factor at 1.0;
		// setScalingFactor keeps applying the same adjuster.
		_scalingFactor = anchorScale * scalingFactorAdjuster;
	}

	public void setScalingFactor(float anchorScalingFactor, float currentScalingFactor, Rect viewport,
			boolean onScaleEnd) {
		_scalingFactor = currentScalingFactor * _scalingFactorAdjuster;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		_renderer.requestBitmap(_loadPriority, this);
	}

	/**
	 * Called from the renderer's completion listener on a scheduler thread, which is why this uses
	 * postInvalidate rather than invalidate.
	 */
	protected void postBitmap(RefCountedBitmap bitmap) {
		_bitmap = bitmap;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Until the first bitmap arrives, nothing is drawn.
		if (_bitmap != null) {
			canvas.drawBitmap(_bitmap.getBitmap(), 0, 0, null);
		}
	}
}
