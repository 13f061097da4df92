/*
 * Holds an article's name under "article.name" and hands out a copy of that map, so callers can
 * add keys without changing the metrics.
 */
package nz.co.synenex.fomo.rotorua.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

import nz.co.synenex.fomo.rotorua.model.Article;

/**
 * Describes an article, under "article." keys.
 */
public class ArticleMetrics {

	private final Map<String, Object> _data = new HashMap<>();

	public ArticleMetrics(Article article) {
		_data.put("article.name", article.getName());
	}

	public Map<String, Object> getMapForObject() {
		return new HashMap<>(_data);
	}
}
