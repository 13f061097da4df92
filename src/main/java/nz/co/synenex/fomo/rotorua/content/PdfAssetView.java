/*
 * Shows a PDF asset, or a sub-page region of it, and makes the PDF hyperlinks inside that region
 * tappable. On the first bitmap it receives, it clips the asset's links to the renderer's sub-page
 * region and shifts them to that region's origin. That first pass and every later scaling change
 * multiply those rects by the current scaling factor into view coordinates, stored as each link's
 * scaledRect. A confirmed single tap is converted to view coordinates and matched against the
 * scaled rects, and external and internal links are routed to the navigation controller. When a
 * preference is on, link outlines are drawn into each bitmap before it is posted.
 */
package nz.co.synenex.fomo.rotorua.content;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.adobe.mupdf.LinkInfo;
import com.adobe.mupdf.LinkInfoExternal;
import com.adobe.mupdf.LinkInfoInternal;
import com.adobe.mupdf.LinkInfoRemote;

import java.util.ArrayList;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.articlemodel.PdfAsset;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.collectionview.gesture.HasOnDoubleTapListener;
import nz.co.synenex.fomo.rotorua.collectionview.gesture.HasOnGestureListener;
import nz.co.synenex.fomo.rotorua.collectionview.gesture.OnGestureListener;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.image.RefCountedBitmap;
import nz.co.synenex.fomo.rotorua.image.RefCountedPdfBitmap;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.PreferencesService;

@SuppressWarnings({"PMD.CommentSize", "PMD.AccessorClassGeneration"})
public class PdfAssetView extends AssetView implements HasOnDoubleTapListener, HasOnGestureListener
{
	// Source of the EnablePdfHyperlinkOutliner flag read in the constructor.
	@Inject
	PreferencesService _preferencesService;

	// True until the first postBitmap call and guards the one-time link fetch.
	private boolean _firstPostBitmap = true;
	// Links clipped to the sub-page region, in region-relative unscaled coordinates with
	// scaledRect filled in. It stays null until the first bitmap arrives with an asset that has
	// links, and it is empty if no link overlaps the region.
	private ArrayList<LinkInfo> _hyperLinksInSubPageRegion = null;

	private final PdfAsset _pdfAsset;
	// A copy of the renderer's rect, so later changes to the renderer's rect do not move it; every
	// link is clipped and offset by it.
	private final RectF _subPageRegion;
	// Read once here, so toggling the preference later has no effect on an existing view.
	private final boolean _hyperlinkOutlinerEnabled;

	public PdfAssetView(final CollectionContext context, final PdfAsset asset, final PdfAssetRenderer renderer,
			final LoadPriority.ContentType contentType, final float anchorScale,
			final float scalingFactorAdjuster, final SignalFactory signalFactory)
	{
		super(context, asset, renderer, contentType, anchorScale, scalingFactorAdjuster, signalFactory);
		_pdfAsset = asset;
		_subPageRegion = new RectF(renderer.getSubPageRegion());
		_hyperlinkOutlinerEnabled = _preferencesService.getBoolean("EnablePdfHyperlinkOutliner", false);
	}

	@Override
	public OnGestureListener getOnGestureListener()
	{
		return _gestureListener;
	}

	@Override
	public GestureDetector.OnDoubleTapListener getOnDoubleTapListener()
	{
		return _gestureListener;
	}

	// One object serves as both the gesture listener and the double-tap listener, and only the
	// single-tap confirmation does any work.
	private final OnGestureListener.SimpleOnGestureListener _gestureListener = new OnGestureListener.SimpleOnGestureListener()
	{
		@Override
		public boolean onDown(final MotionEvent e)
		{
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(final MotionEvent e)
		{
			// Stays false unless an external or internal link was hit; remote links are only
			// logged, so a tap that hits only a remote link reports unhandled.
			boolean result = false;
			if (_hyperLinksInSubPageRegion != null && !_hyperLinksInSubPageRegion.isEmpty())
			{
				// Tap position relative to this view
				final int[] currentLocation = new int[2];
				// Raw coordinates are screen-relative, so subtracting the view's screen position
				// gives view coordinates comparable to scaledRect; for example, raw (300,400) with
				// the view at (150,180) gives (150,220).
				getLocationOnScreen(currentLocation);
				final PointF point = new PointF();
				point.x = e.getRawX() - currentLocation[0];
				point.y = e.getRawY() - currentLocation[1];

				LinkInfo tappedPdfHyperLink;
				// There is no break after a hit, so every link whose rect contains the point is
				// handled, and overlapping links can each trigger navigation.
				for (int i = 0; i < _hyperLinksInSubPageRegion.size(); ++i)
				{
					tappedPdfHyperLink = _hyperLinksInSubPageRegion.get(i);
					// scaledRect is null until updateHyperLinks has run for this link.
					if (tappedPdfHyperLink.scaledRect != null && tappedPdfHyperLink.scaledRect.contains(point.x, point.y))
					{
						if (tappedPdfHyperLink instanceof LinkInfoExternal)
						{
							final LinkInfoExternal link = ((LinkInfoExternal) tappedPdfHyperLink);
							DpsLog.v(DpsLogCategory.PDF_HYPER_LINK, "ExternalHyperlink: %s is tapped.", link.url);
							final Uri uri = Uri.parse(link.url);
							// URLs starting with navto go to the navto handler; anything else goes
							// to the general URI handler.
							if(uri.toString().startsWith("navto"))
								_context.getNavigationController().handleNavToUri(uri);
							else
								_context.getNavigationController().handleUri(null, uri, true);
							result = true;
						} else
						{
							if (tappedPdfHyperLink instanceof LinkInfoInternal)
							{
								final LinkInfoInternal link = ((LinkInfoInternal) tappedPdfHyperLink);
								DpsLog.v(DpsLogCategory.PDF_HYPER_LINK, "InternalHyperlink: %d is tapped.", link.pageNumber);
								final String navToUri = "navto://relative/current#"+Integer.toString(link.pageNumber);
								_context.getNavigationController().handleNavToUri(Uri.parse(navToUri));
								result = true;
							} else
							{
								if (tappedPdfHyperLink instanceof LinkInfoRemote)
								{
									final LinkInfoRemote link = ((LinkInfoRemote) tappedPdfHyperLink);
									DpsLog.v(DpsLogCategory.PDF_HYPER_LINK, "RemoteHyperlink: %s %d is tapped.", link.fileSpec, link.pageNumber);
								} else
								{
									DpsLog.e(DpsLogCategory.PDF_HYPER_LINK, "Unknown Hyperlink is tapped: %s", tappedPdfHyperLink.toString());
								}
							}
						}
					}
				}
			}
			return result;
		}
	};

	@Override
	public void setScalingFactor(final float anchorScalingFactor, final float currentScalingFactor, final Rect viewport,
			final boolean onScaleEnd)
	{
		super.setScalingFactor(anchorScalingFactor, currentScalingFactor, viewport, onScaleEnd);
		// Runs after the superclass call, so the rescale uses _scalingFactor as that call leaves
		// it; it does nothing until links have been fetched.
		updateHyperLinks();
	}

	@Override
	protected synchronized void postBitmap(final RefCountedBitmap bitmap)
	{
		// Links are fetched on the first bitmap only, even if the asset had none then; the
		// synchronized method keeps two posts from both fetching.
		if (_firstPostBitmap)
		{
			_firstPostBitmap = false;
			fetchAndUpdateHyperLinks();
		}

		// Callers must pass a RefCountedPdfBitmap; any other subclass fails this cast.
		final RefCountedPdfBitmap pdfBitmap = (RefCountedPdfBitmap) bitmap;

		if (_hyperlinkOutlinerEnabled)
		{
			// Outlines are drawn into the bitmap's own pixels before the superclass receives it.
			outlinePdfHyperlink(pdfBitmap);
		}
		super.postBitmap(pdfBitmap);
	}

	private void fetchAndUpdateHyperLinks()
	{
		// If the asset or its link array is null, the list stays null, and taps and outlines then
		// do nothing.
		if (_pdfAsset != null && _pdfAsset.hyperLinks != null)
		{
			_hyperLinksInSubPageRegion = new ArrayList<LinkInfo>();
			final LinkInfo[] hyperLinksInPage = _pdfAsset.hyperLinks;
			for (int i = 0; i < hyperLinksInPage.length; ++i)
			{
				final LinkInfo pdfHyperLink = hyperLinksInPage[i];
				// The rect is copied because RectF.intersect overwrites its receiver.
				final RectF intersectedRect = new RectF(pdfHyperLink.rect);
				// Links wholly outside the region are dropped and partly overlapping ones are
				// clipped; for example, link (100,200,150,220) inside a region with left 50 and
				// top 100 stays whole, then offsets to (50,100,100,120).
				if (intersectedRect.intersect(_subPageRegion))
				{
					intersectedRect.offset(-_subPageRegion.left, -_subPageRegion.top);
					_hyperLinksInSubPageRegion.add(copyLinkInfoWithNewRect(pdfHyperLink, intersectedRect));
				}
			}
			// Fills scaledRect right away so the first bitmap can already be outlined and tapped.
			updateHyperLinks();
		}
	}

	private void updateHyperLinks()
	{
		if (_hyperLinksInSubPageRegion != null && !_hyperLinksInSubPageRegion.isEmpty())
		{
			LinkInfo pdfHyperLink;
			RectF origRect;
			RectF adjRect;
			for (int i = 0; i < _hyperLinksInSubPageRegion.size(); ++i)
			{
				pdfHyperLink = _hyperLinksInSubPageRegion.get(i);
				origRect = pdfHyperLink.rect;
				// Scales from the region-relative rect, not the previous scaledRect, so repeated
				// calls do not compound; for example, (50,100,100,120) at factor 2 becomes
				// (100,200,200,240).
				adjRect = new RectF(origRect.left * _scalingFactor, origRect.top * _scalingFactor,
						origRect.right * _scalingFactor, origRect.bottom * _scalingFactor);
				pdfHyperLink.scaledRect = adjRect;
			}
		}
	}

	private void outlinePdfHyperlink(final RefCountedPdfBitmap pdfBitmap)
	{
		if (_hyperLinksInSubPageRegion != null && !_hyperLinksInSubPageRegion.isEmpty())
		{
			if (pdfBitmap != null)
			{
				final Bitmap bitmap = pdfBitmap.getBitmap();
				// Drawing through this Canvas edits the bitmap in place, which requires a mutable
				// bitmap.
				final Canvas canvas = new Canvas(bitmap);
				LinkInfo pdfHyperLink;
				for (int i = 0; i < _hyperLinksInSubPageRegion.size(); ++i)
				{
					pdfHyperLink = _hyperLinksInSubPageRegion.get(i);
					if (pdfHyperLink.scaledRect != null)
					{
						final Paint paint = new Paint();
						paint.setColor(Color.BLUE);
						paint.setStrokeWidth(2f);
						paint.setStyle(Paint.Style.STROKE);
						canvas.drawRect(pdfHyperLink.scaledRect.left, pdfHyperLink.scaledRect.top,
								pdfHyperLink.scaledRect.right, pdfHyperLink.scaledRect.bottom, paint);
					}
				}
			}
		}
	}

	// Rebuilds the link with the same subtype and target but the given rect, and returns null for
	// any other subtype.
	private LinkInfo copyLinkInfoWithNewRect(final LinkInfo pdfLinkInfo, final RectF rect)
	{
		LinkInfo result = null;
		if (pdfLinkInfo instanceof LinkInfoExternal)
		{
			result = new LinkInfoExternal(rect.left, rect.top, rect.right, rect.bottom,
					((LinkInfoExternal) pdfLinkInfo).url);
		} else
		{
			if (pdfLinkInfo instanceof LinkInfoInternal)
			{
				result = new LinkInfoInternal(rect.left, rect.top, rect.right, rect.bottom,
						((LinkInfoInternal) pdfLinkInfo).pageNumber);
			} else
			{
				if (pdfLinkInfo instanceof LinkInfoRemote)
				{
					result = new LinkInfoRemote(rect.left, rect.top, rect.right, rect.bottom,
							((LinkInfoRemote) pdfLinkInfo).fileSpec, ((LinkInfoRemote) pdfLinkInfo).pageNumber,
							((LinkInfoRemote) pdfLinkInfo).newWindow);
				} else
				{
					DpsLog.e(DpsLogCategory.PDF_HYPER_LINK, "Invalid LinkInfo");
				}
			}
		}
		return result;
	}
}
