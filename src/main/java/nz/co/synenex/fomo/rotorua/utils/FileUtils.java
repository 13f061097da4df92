/*
 * Formats byte counts for display.
 */
package nz.co.synenex.fomo.rotorua.utils;

import android.util.Pair;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils {
	private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

	@Inject
	public FileUtils() {
	}

	/**
	 * A size as its number and unit, e.g. 1536 gives ("1.5", "KB").
	 */
	public Pair<String, String> getReadableFileSize(long bytes) {
		double size = bytes;
		int unit = 0;
		// The loop divides by 1024 until the size is under 1024 or reaches TB, so 5 × 1024⁴ gives
		// ("5.0", "TB").
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		// Bytes keep the whole count, e.g. 512 gives ("512", "B"). Locale.US keeps the decimal
		// point a dot.
		String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", size);
		return new Pair<>(number, UNITS[unit]);
	}
}
