package nz.co.synenex.fomo.rotorua.utils;

import android.util.Pair;

import java.io.File;

import javax.inject.Inject;

/**
 * Facts about PDF files for the reader.
 */
public final class PdfUtils {
	@Inject
	static FileUtils _fileUtils;

	private PdfUtils() {
	}

	/**
	 * The size of a PDF file for display, e.g. "1.5 MB".
	 */
	public static String getReadableSize(File pdf) {
		Pair<String, String> size = _fileUtils.getReadableFileSize(pdf.length());
		return size.first + " " + size.second;
	}
}
