/*
 * A singleton that owns one MuPdfLibrary, created along with the manager, and returns that same
 * instance on every call.
 */
package nz.co.synenex.fomo.rotorua.pdf;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PdfManager {
	private final PdfLibrary _pdfLibrary = new MuPdfLibrary();

	@Inject
	public PdfManager() {
	}

	public PdfLibrary getPdfLibrary() {
		return _pdfLibrary;
	}
}
