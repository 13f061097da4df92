/*
 * Tracks search executions and result views. The current term lives in SearchMetrics and the
 * previously reported term in a cache, so a new term is tagged as refining the old one.
 * setSearchTerm must run before trackSearchExecution for the new term to be reported.
 * clearSearchMetrics, which CollectionEvents calls on opening a collection, resets this chain.
 */
package nz.co.synenex.fomo.rotorua.analytics;

import com.google.common.base.Strings;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.analytics.metrics.CollectionMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.SearchMetrics;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

@Singleton
public class SearchEvents {

    @Inject
    AnalyticsTracker        _tracker;
    @Inject
    ReferralMetrics         _referralMetrics;

    private String          _cachedSearchTerm           = null;
    private CollectionElement _cachedContentElement       = null;

    private SearchMetrics   _searchMetrics              = new SearchMetrics();

    @Inject
    public SearchEvents() {}

    public void trackSearchExecution(CollectionElement collectionElement) {

        _searchMetrics.resetSearchPosition();
        _searchMetrics.resetSearchResultCount();

        CollectionMetrics collectionMetrics = new CollectionMetrics(collectionElement);

        // Example: after searching cat and then setting dog, the cache still holds cat, so this
        // execution reports refining cat and then caches dog. On the first search the cache is
        // empty and nothing is marked.
        if (!Strings.isNullOrEmpty(_cachedSearchTerm)) {
            collectionMetrics.setSearchCollectionMetrics(_cachedSearchTerm);
            _searchMetrics.setData("refining", _cachedSearchTerm);
        }

        _cachedSearchTerm = _searchMetrics.getSearchTerm();
        
        _referralMetrics.setSearchTerm(_searchMetrics.getSearchTerm());

        _tracker.trackAction("SearchExecution", _searchMetrics.getMapForObject(), collectionMetrics.getMapForObject());
    }

    public void trackSearchViewResults(CollectionElement collectionElement, int resultCount) {

        // The element is compared by reference, so repeated calls for the same element send
        // nothing until a different element arrives or resetCachedContentElement clears the cache.
        if (collectionElement.getCollection().isSearch() && _cachedContentElement != collectionElement) {

            if (!Objects.equals(_cachedSearchTerm, _searchMetrics.getSearchTerm())) {
                _searchMetrics.setData("refining", _cachedSearchTerm);
                _cachedSearchTerm = _searchMetrics.getSearchTerm();
            }

            _cachedContentElement = collectionElement;

            _searchMetrics.setSearchResultCount(resultCount);
            _searchMetrics.resetSearchPosition();

            _tracker.trackState("SearchResultsView", _searchMetrics.getPageName(), _searchMetrics.getMapForObject());
        }
    }

    /**
     * Skips the element and cache checks, so every call sends a view with a result count of 0.
     */
    public void trackEmptySearchViewResults() {

        _searchMetrics.resetSearchPosition();
        _searchMetrics.setSearchResultCount(0);

        _tracker.trackState("SearchResultsView", _searchMetrics.getPageName(), _searchMetrics.getMapForObject());
    }

    public void setSearchTerm(String queryText) {
        
        // A null or empty query is ignored, leaving the previous term in place.
        if (!Strings.isNullOrEmpty(queryText))
            _searchMetrics.setSearchTerm(queryText);
    }

    public String getSearchTerm() {
        return _searchMetrics.getSearchTerm();
    }

    public void resetCachedContentElement() {

        _cachedContentElement = null;
    }

    public void clearSearchMetrics() {
        _searchMetrics.clearMetrics();
        _cachedSearchTerm = null;
    }
}
