/*
 * Checks that the renderer factory picks a raster renderer for raster assets and a PDF renderer
 * for PDF assets, and rejects any other asset type. Native graphics mode makes the PNG written and
 * decoded here real pixel data.
 */
package nz.co.synenex.fomo.rotorua.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.articlemodel.Asset;
import nz.co.synenex.fomo.rotorua.articlemodel.PdfAsset;
import nz.co.synenex.fomo.rotorua.articlemodel.RasterAsset;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RendererFactoryTest {

	@Test
	public void pdfAndRasterAssetsGetTheirRenderersAndOthersAreRefused() throws Exception {
		RendererFactory factory = MainApplication.getApplication().getApplicationGraph().get(RendererFactory.class);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "raster.png");
		// Writes a 3 by 2 PNG with one known pixel to the cache dir. PNG is lossless, so the
		// decoded bitmap must match its size and that colour exactly.
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
			bitmap.setPixel(1, 0, 0xff336699);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		RasterAsset raster = new RasterAsset();
		raster.uri = Uri.fromFile(file);
		AbstractRenderer rasterRenderer = factory.rendererForAsset(raster);
		assertTrue(rasterRenderer instanceof RasterAssetRenderer);
		Bitmap decoded = rasterRenderer.render().getBitmap();
		assertEquals(3, decoded.getWidth());
		assertEquals(2, decoded.getHeight());
		assertEquals(0xff336699, decoded.getPixel(1, 0));

		PdfAsset pdf = new PdfAsset();
		pdf.size = new Point(60, 80);
		AbstractRenderer pdfRenderer = factory.rendererForAsset(pdf);
		assertTrue(pdfRenderer instanceof PdfAssetRenderer);
		// The PDF renderer's bitmap takes its height from the asset's size, here 80.
		assertEquals(80, pdfRenderer.render().getBitmap().getHeight());

		try {
			// A plain Asset is refused with IllegalArgumentException.
			factory.rendererForAsset(new Asset());
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
