/*
 * Sends banner click and impression events to the analytics tracker. Each event is built from a
 * fresh BannerMetrics for the banner element, plus the collection state held by CollectionEvents
 * and the referral data held by ReferralMetrics. A click first updates that referral data with the
 * parent element.
 */
package nz.co.synenex.fomo.rotorua.analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.analytics.metrics.BannerMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

@Singleton
public class BannerEvents {

    @Inject
    AnalyticsTracker        _tracker;
    @Inject
    CollectionEvents        _collectionEvents;
    @Inject
    ReferralMetrics         _referralMetrics;

    private BannerMetrics   _bannerMetrics      = new BannerMetrics();
    
    @Inject
    public BannerEvents() {}

    public void trackClick(CollectionElement collectionElement, CollectionElement parentCollectionElement) {

        BannerMetrics bannerMetrics = new BannerMetrics();
        bannerMetrics.setMetrics(collectionElement);

        // Set before sending, so the referral map in this click event, and in later events from
        // this object, names the parent element with a CLICK gesture.
        _referralMetrics.setMetrics(parentCollectionElement, ReferralMetrics.GestureType.CLICK);

        _tracker.trackAction("BannerClick", bannerMetrics.getMapForObject(), _collectionEvents.getStateData(), _referralMetrics.getMapForObject());
    }

    public void trackImpression(CollectionElement collectionElement) {

        BannerMetrics bannerMetrics = new BannerMetrics();
        bannerMetrics.setMetrics(collectionElement);

        _tracker.trackAction("BannerImpression", bannerMetrics.getMapForObject(), _collectionEvents.getStateData(), _referralMetrics.getMapForObject());
    }
}
