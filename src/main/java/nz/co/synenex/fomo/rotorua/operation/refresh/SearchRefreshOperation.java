/*
 * Refreshes a search result collection. It first runs the collection dependency update, then
 * rejects an empty result by tracking it, clearing the cached collection metrics and throwing.
 * Otherwise it marks the descriptor as a search that carries the stored collection's keyword and
 * self href, before the base class applies it.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;
import nz.co.synenex.fomo.rotorua.analytics.CollectionEvents;
import nz.co.synenex.fomo.rotorua.analytics.SearchEvents;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.exceptions.ModelObjectException;

/**
 * Refresh operation specific to a search.
 */
public class SearchRefreshOperation extends CollectionRefreshOperation {

    /**
     * @see CollectionRefreshOperation#CollectionRefreshOperation(Collection)
     * @param collection
     * @param searchEvents
     * @param collectionEvents
     */
    public SearchRefreshOperation(Collection collection, SearchEvents searchEvents, CollectionEvents collectionEvents) {
        super(collection);
        _collection = collection;
        _searchEvents = searchEvents;
        _collectionEvents = collectionEvents;
    }

    private SearchEvents _searchEvents;

    private CollectionEvents _collectionEvents;

    private final Collection _collection;

    @Override
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
        super.processDependencies(newDesc);

        CollectionDescriptor cd = (CollectionDescriptor) newDesc;
        // Zero and negative counts both mean no results. The exception stops the base doWork
        // before anything is saved.
        if (cd.elements.totalNumberOfItems.intValue() <= 0) {
            _searchEvents.trackEmptySearchViewResults();
            _collectionEvents.clearCachedCollectionMetrics();

            throw new ModelObjectException(ViewerExceptionCode.SEARCH_COLLECTION_NO_RESULTS, "Elements list contain zero results", null);
        }

        cd.isSearch = true;
        cd.searchKeyword = this._collection.getSearchKeyword();
        // Replaces the href from the response, so the descriptor keeps the collection's current
        // self href.
        cd.selfHref = this._collection.getSelfHref();
    }
}
