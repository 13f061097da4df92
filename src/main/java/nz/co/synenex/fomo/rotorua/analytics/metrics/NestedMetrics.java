/*
 * Records an element of the current collection as "nested.name" and "nested.position" from its
 * content name and index. Each setMetrics call replaces both values, and getMapForObject returns a
 * copy that callers may change freely.
 */
package nz.co.synenex.fomo.rotorua.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

/**
 * Describes an element inside the current collection, under "nested." keys.
 */
public class NestedMetrics {

	private final Map<String, Object> _data = new HashMap<>();

	public void setMetrics(CollectionElement collectionElement) {
		_data.put("nested.name", collectionElement.getContentElement().getName());
		_data.put("nested.position", collectionElement.getIndex());
	}

	public Map<String, Object> getMapForObject() {
		return new HashMap<>(_data);
	}
}
