/*
 * Checks that a PDF asset view outlines the hyperlinks of its rendered region, scales them with
 * the view and routes taps on them. A 1000 by 1000 asset carries three links: a web link, an
 * internal link to page 3 and a navto link naming article "b". Its renderer covers only the region
 * (100,200) to (500,600), so each link appears shifted by that origin in a 400 by 400 view.
 */
package nz.co.synenex.fomo.rotorua.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.adobe.mupdf.LinkInfo;
import com.adobe.mupdf.LinkInfoExternal;
import com.adobe.mupdf.LinkInfoInternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.articlemodel.PdfAsset;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.collectionview.controller.CollectionScrollPositionManagerTest;
import nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.PreferencesService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfAssetViewTest {

	/**
	 * Offsets the view-local point by the view's screen position and passes it to the single-tap
	 * callback as an up event. The result tells whether a link took the tap.
	 */
	private static boolean tap(PdfAssetView view, int x, int y) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return view.getOnDoubleTapListener().onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
	}

	@Test
	public void regionLinksAreOutlinedScaledAndTappedToTheNavigationController() throws Exception {
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		// Link outlines are drawn only while this preference is on.
		graph.get(PreferencesService.class).setBoolean("EnablePdfHyperlinkOutliner", true);
		Collection collection = (Collection) graph.get(EntityFactory.class).getOrCreateEntity(
				CollectionScrollPositionManagerTest.describe(graph, "c", "a", "b"));
		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		CollectionContext context = graph.get(ViewControllerFactory.class).createCollectionContext(activity, null,
				new CollectionElement(null, collection, 0), null, null, null, null, false);
		PdfAsset asset = new PdfAsset();
		asset.size = new Point(1000, 1000);
		asset.hyperLinks = new LinkInfo[] {new LinkInfoExternal(450, 250, 600, 300, "http://example.com/x"),
				new LinkInfoInternal(150, 400, 200, 450, 3), new LinkInfoExternal(100, 500, 150, 550, "navto://b")};
		PdfAssetRenderer renderer = (PdfAssetRenderer) graph.get(RendererFactory.class).rendererForPdfAsset(asset, false,
				new Rect(100, 200, 500, 600));
		PdfAssetView view = new PdfAssetView(context, asset, renderer, LoadPriority.ContentType.CONTENT, 1f, 1f, graph.get(SignalFactory.class));
		activity.addContentView(view, new ViewGroup.LayoutParams(400, 400));

		// The external link lies at (350,50,400,100) of the region: its top edge is outlined.
		Bitmap shown = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		// Rendering completes asynchronously, so the view is redrawn every 50 ms, up to 100 times,
		// until the link's top edge turns blue.
		for (int i = 0; i < 100 && shown.getPixel(375, 50) != Color.BLUE; i++) {
			Thread.sleep(50);
			view.draw(new Canvas(shown));
		}
		assertEquals(Color.BLUE, shown.getPixel(375, 50));
		assertEquals(Color.WHITE, shown.getPixel(375, 75));

		// A scale of 2 doubles region coordinates, so the web link covers (700,100) to (800,200):
		// x 850 misses it and x 750 hits.
		view.setScalingFactor(1f, 2f, null, false);
		assertFalse(tap(view, 850, 150));
		assertTrue(tap(view, 750, 150));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/x", browser.getDataString());

		// The internal link, at (50,200) to (100,250) in the region, doubles to cover (150,450).
		// Its tap is logged as a relative navto URL ending in page 3.
		assertTrue(tap(view, 150, 450));
		boolean relative = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			relative |= item.msg.contains("navto://relative/current#3");
		}
		assertTrue(relative);

		// After scaling, the navto link lies at (0,600) to (100,700), and tapping it moves the
		// context's collection focus to "b".
		assertTrue(tap(view, 50, 650));
		assertEquals("b", context.getCollectionElement().getScrollPosition().getFocusEntityName());
	}
}
