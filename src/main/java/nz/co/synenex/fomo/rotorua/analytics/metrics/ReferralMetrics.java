package nz.co.synenex.fomo.rotorua.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

/**
 * Where the reader came from: the collection of the last gesture and the last search term, under
 * "referral." keys. One instance is shared through the graph.
 */
public class ReferralMetrics {

	public enum GestureType {
		CLICK, SCROLL
	}

	private final Map<String, Object> _data = new HashMap<>();

	public synchronized void setMetrics(CollectionElement collectionElement, GestureType gestureType) {
		_data.put("referral.name", collectionElement == null ? null : collectionElement.getContentElement().getName());
		_data.put("referral.gesture", gestureType);
	}

	public synchronized void setSearchTerm(String searchTerm) {
		_data.put("referral.searchTerm", searchTerm);
	}

	public synchronized Map<String, Object> getMapForObject() {
		return new HashMap<>(_data);
	}
}
