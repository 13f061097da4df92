/*
 * Measures named steps: startTimeStamp stores the current elapsed realtime under a
 * "category/label" key, and endTimeStamp removes that key and logs the milliseconds since then
 * under the performance log category. An end without a matching start logs nothing.
 */
package nz.co.synenex.fomo.rotorua.utils;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;

/**
 * Times labelled steps: the end of a step logs how long it took since its start.
 */
public final class PerformanceLogger {
	public static final String ENTITY_ID = " entityId: ";

	private static final Map<String, Long> _starts = new ConcurrentHashMap<>();

	private PerformanceLogger() {
	}

	public static void startTimeStamp(String category, String label) {
		_starts.put(category + "/" + label, SystemClock.elapsedRealtime());
	}

	public static void endTimeStamp(String category, String label) {
		// Removing the key makes each start log at most once, and a second start before the end
		// just overwrites the first.
		Long start = _starts.remove(category + "/" + label);
		if (start != null) {
			DpsLog.i(DpsLogCategory.PERFORMANCE, "%s %s: %d ms", category, label, SystemClock.elapsedRealtime() - start);
		}
	}
}
