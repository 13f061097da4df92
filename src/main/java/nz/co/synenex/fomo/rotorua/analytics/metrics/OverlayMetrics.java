package nz.co.synenex.fomo.rotorua.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

import nz.co.synenex.fomo.rotorua.articlemodel.Overlay;

/**
 * Describes an overlay, under "overlay." keys. The two engagement constants say how its playback
 * started.
 */
public class OverlayMetrics {

	public static final OverlayMetrics ENGAGEMENT_AUTO_PLAY = new OverlayMetrics("Auto Play");
	public static final OverlayMetrics ENGAGEMENT_USER_INITIATED = new OverlayMetrics("User Initiated");

	private final Map<String, Object> _data = new HashMap<>();

	public OverlayMetrics(Overlay overlay) {
		_data.put("overlay.id", overlay.id);
	}

	private OverlayMetrics(String engagement) {
		_data.put("overlay.engagement", engagement);
	}

	public Map<String, Object> getMapForObject() {
		return new HashMap<>(_data);
	}
}
