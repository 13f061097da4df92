/*
 * Records collection scrolls, clicks, views, opens, impressions and download outcomes through the
 * analytics tracker. One cached CollectionMetrics holds the current collection's data. Scroll,
 * view and open events and the update and clear methods change it, while clicks and getStateData
 * read it, so banner events sent later carry whichever collection was last set. Opening a new
 * non-search collection also clears the search metrics in SearchEvents.
 */
package nz.co.synenex.fomo.rotorua.analytics;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.analytics.metrics.CollectionMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.NestedMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

@Singleton
public class CollectionEvents {

    @Inject
    AnalyticsTracker    _tracker;
    @Inject
    ReferralMetrics     _referralMetrics;
    @Inject
    SearchEvents        _searchEvents;

    /**
     * One-shot flag set by ignoreNextView. The next trackView consumes it instead of sending, and
     * trackOpen clears it when it opens a different collection.
     */
    private boolean _ignoreNextView = false;

    private CollectionMetrics               _collectionMetrics              = new CollectionMetrics();

    @Inject
    public CollectionEvents() {}

    /**
     * Unlike trackClick, this overwrites the cached collection metrics and referral data with the
     * scrolled element, so the state events that follow report it.
     */
    public void trackScroll(CollectionElement collectionElement) {
        _collectionMetrics.setMetrics(collectionElement);
        _referralMetrics.setMetrics(collectionElement, ReferralMetrics.GestureType.SCROLL);
        _tracker.trackAction("CollectionScroll", _collectionMetrics.getMapForObject());
    }

    public void trackClick(CollectionElement collectionElement, CollectionElement parentCollectionElement) {

        // A fresh NestedMetrics describes the clicked element without disturbing the cached
        // collection state, which is sent alongside it.
        NestedMetrics nestedMetrics = new NestedMetrics();
        nestedMetrics.setMetrics(collectionElement);

        _referralMetrics.setMetrics(parentCollectionElement, ReferralMetrics.GestureType.CLICK);

        _tracker.trackAction("CollectionClick", nestedMetrics.getMapForObject(), _collectionMetrics.getMapForObject(), _referralMetrics.getMapForObject());
    }

    public void ignoreNextView() {
        _ignoreNextView = true;
    }

    /**
     * Sends a CollectionView state event unless a skip is pending or the element's collection is a
     * search, in which case nothing is cached or sent. A null element, or one with no collection,
     * is still tracked.
     */
    public void trackView(CollectionElement collectionElement, CollectionContext context) {
        
        if (_ignoreNextView) {
            _ignoreNextView = false;
        } else if (collectionElement == null || collectionElement.getCollection() == null || !collectionElement.getCollection().isSearch()) {
            _collectionMetrics.setMetrics(collectionElement);

            // When the element is the first viewable one in the drawer collection, the type in the
            // cached metrics is overridden to HOME before sending.
            if (isCollectionHome(collectionElement, context))
                _collectionMetrics.setData("type", CollectionMetrics.CollectionType.HOME);

            _tracker.trackState("CollectionView", _collectionMetrics.getPageName(), _collectionMetrics.getMapForObject(), _referralMetrics.getMapForObject());
        }
    }

    public void trackOpen(CollectionElement collectionElement, CollectionContext context) {

        if (collectionElement == null || collectionElement.getCollection() == null || !collectionElement.getCollection().isSearch()) {
            
            // A null element has no collection to open, so nothing is tracked for it.
            ContentElement<?> content = collectionElement != null ? collectionElement.getContentElement() : null;

            // Only a collection whose name differs from the cached one is tracked, so opening the
            // same collection again sends nothing and does not increment its view count.
            if (content != null && !content.getName().equals(_collectionMetrics.getCollectionName())) {

                // A pending skip request is dropped, so the next trackView after this open is
                // sent.
                if (_ignoreNextView)
                    _ignoreNextView = false;

                // Search data is cleared before the new collection metrics are set, so later
                // search events do not count the old term as a refinement.
                _searchEvents.clearSearchMetrics();

                _collectionMetrics.setMetrics(collectionElement);

                Collection collection = (Collection) content;
                _collectionMetrics.setCollectionOpenCount(collection.incrementViewCount());

                if (isCollectionHome(collectionElement, context))
                    _collectionMetrics.setData("type", CollectionMetrics.CollectionType.HOME);

                _tracker.trackState("CollectionOpen", _collectionMetrics.getPageName(), _collectionMetrics.getMapForObject(), _referralMetrics.getMapForObject());
            }
        } else {
            // For a search collection nothing is sent. Only the cached metrics switch to the
            // current search term, which later state data then carries.
            _collectionMetrics.setSearchCollectionMetrics(_searchEvents.getSearchTerm());
        }
    }

    /**
     * True when the drawer collection has no leading chunk; otherwise true only if the chunk's
     * first viewable element equals this element. A leading chunk with 0 viewable elements, or a
     * null element at index 0, gives false.
     */
    private boolean isCollectionHome(CollectionElement collectionElement, CollectionContext context) {

        boolean isHome = false;
        
        Collection topLevelCollection = context.getDrawerCollection();
        
        if (topLevelCollection.getLeadingChunk() == null) {
            isHome = true;
        } else {
            ISignalingPagedChunk leadingPagedChunk = topLevelCollection.getLeadingChunk();

            if (leadingPagedChunk.currentViewableSize() > 0) {
                CollectionElement firstElementInTopLevelCollection = leadingPagedChunk.getViewableElement(0);

                if (firstElementInTopLevelCollection != null)
                    isHome = firstElementInTopLevelCollection.equals(collectionElement);
            }
        }

        return isHome;
    }

    /**
     * Both metric objects are built fresh from the element, so impressions leave the cached
     * collection state untouched.
     */
    public void trackImpression(CollectionElement collectionElement) {

        NestedMetrics nestedMetrics = new NestedMetrics();
        nestedMetrics.setMetrics(collectionElement);

        CollectionMetrics colMetrics = new CollectionMetrics();
        colMetrics.setMetrics(collectionElement);

        _tracker.trackAction("CollectionImpression", nestedMetrics.getMapForObject(), colMetrics.getMapForObject(), _referralMetrics.getMapForObject());
    }

    /**
     * Download events each build their own STATIC-typed metrics with the Save Collection gesture
     * and never touch the cached state.
     */
    public void trackDownloadStart(Collection collection) {

        CollectionMetrics metrics = new CollectionMetrics();
        metrics.setMetrics(collection, CollectionMetrics.CollectionType.STATIC);
        metrics.setData("gesture", "Save Collection");

        _tracker.trackAction("CollectionDownloadStart", metrics.getMapForObject());
    }

    public void trackDownloadCompleteByPinning(Collection collection) {

        CollectionMetrics metrics = new CollectionMetrics();
        metrics.setMetrics(collection, CollectionMetrics.CollectionType.STATIC);
        metrics.setData("gesture", "Save Collection");

        _tracker.trackAction("CollectionDownloadComplete", metrics.getMapForObject());
    }

    public void trackDownloadTerminatedByUserCancellation(Collection collection) {

        trackDownloadTerminated(collection, "User Canceled");
    }
    
    public void trackDownloadTerminatedByError(Collection collection) {
        
        trackDownloadTerminated(collection, "Download Error");
    }
    
    public void trackDownloadTerminatedByNoStorage(Collection collection) {
        
        trackDownloadTerminated(collection, "No Storage Available");
    }
    
    /**
     * Shared by the three termination methods; the error key carries their fixed reason, such as
     * User Canceled.
     */
    private void trackDownloadTerminated(Collection collection, String error) {
        
        CollectionMetrics metrics = new CollectionMetrics();
        metrics.setMetrics(collection, CollectionMetrics.CollectionType.STATIC);
        metrics.setData("error", error);
        metrics.setData("gesture", "Save Collection");

        _tracker.trackAction("CollectionDownloadTerminated", metrics.getMapForObject());
    }

    /**
     * Exposes the cached collection map; BannerEvents attaches it to banner clicks and
     * impressions.
     */
    public Map<String, Object> getStateData() {
        return _collectionMetrics.getMapForObject();
    }

    public void updateMetrics(Collection collection) {
        _collectionMetrics.setMetrics(collection, CollectionMetrics.CollectionType.STATIC);
    }

    public void updateSearchMetrics(String searchTerm) {
        _collectionMetrics.setSearchCollectionMetrics(searchTerm);
    }

    public void clearCachedCollectionMetrics() {
        _collectionMetrics.clearMetrics();
    }
}
