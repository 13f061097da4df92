/*
 * Sends overlay start, stop and link-click events for one overlay, tagging each with metrics for
 * the overlay, its article and its collection element. It is constructed directly rather than
 * supplied by the graph, so each instance injects its own tracker from the application graph. The
 * metric objects are built once in the constructor and reused by every later call.
 */
package nz.co.synenex.fomo.rotorua.analytics;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ArticleMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.CollectionMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.OverlayMetrics;
import nz.co.synenex.fomo.rotorua.articlemodel.Overlay;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;

public class OverlayTracker {

    protected ArticleMetrics        _articleMetrics;
    protected Article               _article;

    protected Overlay               _overlay;
    protected OverlayMetrics        _overlayMetrics;

    protected CollectionMetrics     _collectionMetrics;

    @Inject
    AnalyticsTracker _tracker;

    public OverlayTracker(Overlay overlay, Article article, CollectionElement collectionElement) {

        // Injection must come first: the tracking methods rely on _tracker, which stays null until
        // this call fills it.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _overlay = overlay;
        _article = article;

        _overlayMetrics = new OverlayMetrics(_overlay);
        _articleMetrics = new ArticleMetrics(_article);
        _collectionMetrics = new CollectionMetrics(collectionElement);
    }

    public void trackView() {}

    /**
     * Both branches send the same maps in the same order; only the engagement map differs, auto
     * play versus user initiated.
     */
    public void trackStart(boolean isAutoplay) {

        if (isAutoplay) {
            _tracker.trackAction("OverlayStart", _overlayMetrics.getMapForObject(), _articleMetrics.getMapForObject(), OverlayMetrics.ENGAGEMENT_AUTO_PLAY.getMapForObject(),
                    _collectionMetrics.getMapForObject());
        } else {
            _tracker.trackAction("OverlayStart", _overlayMetrics.getMapForObject(), _articleMetrics.getMapForObject(), OverlayMetrics.ENGAGEMENT_USER_INITIATED.getMapForObject(),
                    _collectionMetrics.getMapForObject());
        }
    }

    public void trackStop() {

        _tracker.trackAction("OverlayStop", _overlayMetrics.getMapForObject(), _articleMetrics.getMapForObject(), _collectionMetrics.getMapForObject());
    }

    public void trackUrlClick(String url, AnalyticsTracker.UrlDestination urlDestination) {

        _tracker.trackURLClick(url, urlDestination, _overlayMetrics.getMapForObject(), _articleMetrics.getMapForObject(), _collectionMetrics.getMapForObject());
    }
}
