package nz.co.synenex.fomo.rotorua.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

/**
 * Describes a collection. Its keys start with "collection." so that it merges with other metrics
 * without clashes.
 */
public class CollectionMetrics {

	public enum CollectionType {
		HOME, STATIC
	}

	private final Map<String, Object> _data = new HashMap<>();
	private String _collectionName;

	public CollectionMetrics() {}

	public CollectionMetrics(CollectionElement collectionElement) {
		setMetrics(collectionElement);
	}

	/**
	 * The element's content when it is a collection, otherwise the collection it sits in. A null
	 * element leaves the metrics empty.
	 */
	public void setMetrics(CollectionElement collectionElement) {
		clearMetrics();
		if (collectionElement != null) {
			ContentElement<?> content = collectionElement.getContentElement();
			Collection collection = content instanceof Collection ? (Collection) content : collectionElement.getCollection();
			if (collection != null)
				setMetrics(collection, CollectionType.STATIC);
		}
	}

	public void setMetrics(Collection collection, CollectionType type) {
		clearMetrics();
		_collectionName = collection.getName();
		setData("name", _collectionName);
		setData("type", type);
	}

	public void setCollectionOpenCount(int count) {
		setData("openCount", count);
	}

	public void setSearchCollectionMetrics(String searchTerm) {
		setData("searchTerm", searchTerm);
	}

	public void setData(String key, Object value) {
		_data.put("collection." + key, value);
	}

	public String getCollectionName() {
		return _collectionName;
	}

	public String getPageName() {
		return _collectionName;
	}

	public Map<String, Object> getMapForObject() {
		return new HashMap<>(_data);
	}

	public void clearMetrics() {
		_data.clear();
		_collectionName = null;
	}
}
