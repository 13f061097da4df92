/*
 * Gathers search analytics in one map. setData gives every key the "search." prefix, and the term
 * is also kept apart for getSearchTerm. Callers read a copy through getMapForObject, and
 * clearMetrics empties both.
 */
package nz.co.synenex.fomo.rotorua.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * The current search: its term, result count and position, under "search." keys.
 */
public class SearchMetrics {

	private final Map<String, Object> _data = new HashMap<>();
	private String _searchTerm;

	public void setSearchTerm(String searchTerm) {
		_searchTerm = searchTerm;
		setData("term", searchTerm);
	}

	public String getSearchTerm() {
		return _searchTerm;
	}

	public void setSearchResultCount(int count) {
		setData("resultCount", count);
	}

	public void resetSearchResultCount() {
		// Removes the key rather than storing zero, so merged maps then carry no result count at
		// all.
		_data.remove("search.resultCount");
	}

	public void resetSearchPosition() {
		setData("position", 0);
	}

	public void setData(String key, Object value) {
		_data.put("search." + key, value);
	}

	public String getPageName() {
		return "Search";
	}

	public Map<String, Object> getMapForObject() {
		return new HashMap<>(_data);
	}

	public void clearMetrics() {
		_data.clear();
		_searchTerm = null;
	}
}
