/*
 * Thin static wrappers over android.util.Log. Each one tags its line with "Dps." plus the
 * category's enum name, such as "Dps.VIEW_CONTROLLER". The message is formatted with String.format
 * in Locale.US only when arguments are given, so a message without them is logged as is even if it
 * contains a percent sign. getName builds readable names of model objects for use as arguments.
 */
package nz.co.synenex.fomo.rotorua.debug.log;

import android.util.Log;

import java.util.Locale;

import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.model.Entity;

/**
 * Logging through android.util.Log, tagged with the category. A message with arguments is a
 * String.format pattern; a message without them is written as it is.
 */
public final class DpsLog {
	private static final String TAG_PREFIX = "Dps.";

	private DpsLog() {
	}

	public static void v(DpsLogCategory category, String format, Object... args) {
		Log.v(tag(category), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args) {
		Log.d(tag(category), format(format, args));
	}

	public static void d(DpsLogCategory category, Throwable t) {
		// Logs only the throwable, with an empty message.
		Log.d(tag(category), "", t);
	}

	public static void i(DpsLogCategory category, String format, Object... args) {
		Log.i(tag(category), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args) {
		Log.w(tag(category), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable t, String format, Object... args) {
		Log.w(tag(category), format(format, args), t);
	}

	public static void e(DpsLogCategory category, String format, Object... args) {
		Log.e(tag(category), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable t, String format, Object... args) {
		Log.e(tag(category), format(format, args), t);
	}

	public static void wtf(DpsLogCategory category, String format, Object... args) {
		Log.wtf(tag(category), format(format, args));
	}

	/**
	 * A readable name of a model object for log lines, e.g. "Collection home".
	 */
	public static String getName(Object object) {
		String name = null;
		if (object instanceof Entity) {
			name = ((Entity) object).getName();
		}
		else if (object instanceof ContentElement) {
			name = ((ContentElement<?>) object).getName();
		}
		// An Entity or ContentElement shows its class and name, so a Collection named "home" gives
		// "Collection home". A null name, or any other object, falls back to its toString(), and
		// null gives "null".
		return object == null ? "null" : object.getClass().getSimpleName() + " " + (name != null ? name : object);
	}

	private static String tag(DpsLogCategory category) {
		return TAG_PREFIX + category.name();
	}

	private static String format(String format, Object... args) {
		return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
	}
}
