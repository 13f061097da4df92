package nz.co.synenex.fomo.rotorua.analytics;

import com.adobe.mobile.Analytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Merges the context maps of the metrics objects, later maps winning on a shared key, and hands
 * them to the analytics SDK, which drops them while the user is opted out.
 */
@Singleton
public class AnalyticsTracker {

	public enum UrlDestination {
		IN_DEVICE_BROWSER
	}

	@Inject
	public AnalyticsTracker() {}

	public void trackAction(String action, Map<String, Object>... contextMaps) {
		Analytics.trackAction(action, merge(contextMaps));
	}

	public void trackState(String state, String pageName, Map<String, Object>... contextMaps) {
		Map<String, Object> data = merge(contextMaps);
		data.put("pageName", pageName);
		Analytics.trackState(state, data);
	}

	public void trackURLClick(String url, UrlDestination urlDestination, Map<String, Object>... contextMaps) {
		Map<String, Object> data = merge(contextMaps);
		data.put("url", url);
		data.put("urlDestination", urlDestination);
		Analytics.trackAction("URLClick", data);
	}

	public String getDeviceId() {
		return Analytics.getTrackingIdentifier();
	}

	public boolean isOptedIn() {
		return Analytics.isOptedIn();
	}

	public void setPrivacyStatus(boolean optedIn) {
		Analytics.setPrivacyStatus(optedIn);
	}

	// A caller may pass a single null instead of maps (SettingsFragment does).
	private static Map<String, Object> merge(Map<String, Object>[] contextMaps) {
		Map<String, Object> data = new HashMap<>();
		if (contextMaps != null) {
			for (Map<String, Object> map : contextMaps) {
				if (map != null)
					data.putAll(map);
			}
		}
		return data;
	}
}
