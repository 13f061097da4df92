/*
 * Records a banner element's content name and index as "banner.name" and "banner.position". Each
 * setMetrics call overwrites both, and getMapForObject returns a copy, so callers' changes never
 * reach the stored map.
 */
package nz.co.synenex.fomo.rotorua.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

/**
 * Describes a banner element, under "banner." keys.
 */
public class BannerMetrics {

	private final Map<String, Object> _data = new HashMap<>();

	public void setMetrics(CollectionElement collectionElement) {
		_data.put("banner.name", collectionElement.getContentElement().getName());
		_data.put("banner.position", collectionElement.getIndex());
	}

	public Map<String, Object> getMapForObject() {
		return new HashMap<>(_data);
	}
}
