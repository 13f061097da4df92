package nz.co.synenex.fomo.rotorua.utils;

import javax.inject.Inject;

/**
 * Facts about PDF files for the reader; no member of it is called in this build.
 */
public final class PdfUtils {
	@Inject
	static FileUtils _fileUtils;

	private PdfUtils() {
	}
}
