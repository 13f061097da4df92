/*
 * Checks the hits that the analytics event classes send, using the app's object graph under
 * Robolectric. Each test calls an event method, then reads the newest entry of Analytics.getHits()
 * for its name and data, or compares the list's size before and after to show that nothing was
 * sent. setUp opts tracking in and builds a "lakes" collection and an element joining it to a
 * "home" collection, which the tests share as event context.
 */
package nz.co.synenex.fomo.rotorua.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.adobe.mobile.Analytics;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.analytics.metrics.CollectionMetrics;
import nz.co.synenex.fomo.rotorua.analytics.metrics.ReferralMetrics;
import nz.co.synenex.fomo.rotorua.articlemodel.Overlay;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicContentDescriptor;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private ObjectGraph _graph;
	private Collection _lakes;
	private CollectionElement _lakesElement;

	@Before
	public void setUp() {
		_graph = MainApplication.getApplication().getApplicationGraph();
		// Opting in first lets the events below record hits; optedOutHitsAreDropped shows that
		// none are added while opted out.
		_graph.get(AnalyticsTracker.class).setPrivacyStatus(true);
		_lakes = collection("lakes", false);
		_lakesElement = new CollectionElement(collection("home", false), _lakes, 2);
	}

	@Test
	public void collectionEventsIgnoreOneViewAndNameTheTermination() {
		CollectionEvents events = _graph.get(CollectionEvents.class);
		// The size taken before lets the test show that the ignored view and the open with null
		// arguments add no hit.
		int before = Analytics.getHits().size();
		events.ignoreNextView();
		events.trackView(_lakesElement, null);
		events.trackOpen(null, null);
		assertEquals(before, Analytics.getHits().size());

		events.trackDownloadTerminatedByNoStorage(_lakes);
		Analytics.Hit hit = last();
		assertEquals("CollectionDownloadTerminated", hit.name);
		assertEquals("No Storage Available", hit.data.get("collection.error"));
		// _lakes was built with isSearch false and is reported as STATIC.
		assertEquals(CollectionMetrics.CollectionType.STATIC, hit.data.get("collection.type"));
		assertEquals("lakes", hit.data.get("collection.name"));
	}

	@Test
	public void bannerClickCarriesCollectionStateAndReferral() {
		// A scroll on lakes is tracked first, and the click hit then names lakes as its collection
		// beside the banner's own name.
		_graph.get(CollectionEvents.class).trackScroll(_lakesElement);
		CollectionElement banner = new CollectionElement(_lakes, collection("spa banner", false), 0);
		_graph.get(BannerEvents.class).trackClick(banner, _lakesElement);

		Analytics.Hit hit = last();
		assertEquals("BannerClick", hit.name);
		assertEquals("spa banner", hit.data.get("banner.name"));
		assertEquals("lakes", hit.data.get("collection.name"));
		assertEquals(ReferralMetrics.GestureType.CLICK, hit.data.get("referral.gesture"));
	}

	@Test
	public void searchRefinesAndCountsResults() {
		SearchEvents events = _graph.get(SearchEvents.class);
		CollectionElement results = new CollectionElement(collection("search", true), _lakes, 0);
		// The first term has no earlier term, so search.refining is absent. After "hot lakes" it
		// holds "lakes", the term that the new search replaced.
		events.setSearchTerm("lakes");
		events.trackSearchExecution(results);
		assertNull(last().data.get("search.refining"));

		events.setSearchTerm("hot lakes");
		events.trackSearchExecution(results);
		assertEquals("SearchExecution", last().name);
		assertEquals("lakes", last().data.get("search.refining"));

		// The count 3 passed in comes back unchanged in search.resultCount.
		events.trackSearchViewResults(results, 3);
		assertEquals("SearchResultsView", last().name);
		assertEquals(3, last().data.get("search.resultCount"));
	}

	@Test
	public void overlayStartTellsAutoPlayFromUserStart() {
		DynamicContentDescriptor descriptor = new DynamicContentDescriptor();
		descriptor.entityId = "geysers";
		descriptor.entityName = "geysers";
		Overlay overlay = new Overlay();
		overlay.id = "video1";
		// overlay.id comes from the overlay and article.name from the article's descriptor, and
		// both are asserted below.
		OverlayTracker tracker = new OverlayTracker(overlay, new Article(descriptor), _lakesElement);

		// true is reported as "Auto Play" and false as "User Initiated".
		tracker.trackStart(true);
		assertEquals("OverlayStart", last().name);
		assertEquals("Auto Play", last().data.get("overlay.engagement"));
		assertEquals("video1", last().data.get("overlay.id"));
		assertEquals("geysers", last().data.get("article.name"));
		tracker.trackStart(false);
		assertEquals("User Initiated", last().data.get("overlay.engagement"));
	}

	@Test
	public void optedOutHitsAreDropped() {
		AnalyticsTracker tracker = _graph.get(AnalyticsTracker.class);
		// While opted out, the download start adds no hit; once opted back in, the same call does.
		tracker.setPrivacyStatus(false);
		assertFalse(tracker.isOptedIn());
		int before = Analytics.getHits().size();
		_graph.get(CollectionEvents.class).trackDownloadStart(_lakes);
		assertEquals(before, Analytics.getHits().size());

		tracker.setPrivacyStatus(true);
		_graph.get(CollectionEvents.class).trackDownloadStart(_lakes);
		assertEquals("CollectionDownloadStart", last().name);
	}

	@Test
	public void installReferrerBroadcastReachesTheSdk() {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
		intent.putExtra("referrer", "utm_source=lakes&utm_medium=web");
		// Sends the install-referrer broadcast through the app. Idling the main looper lets it be
		// handled before the hit is read, and the hit's data carries utm_source split out of the
		// referrer string.
		MainApplication.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("InstallReferrer", last().name);
		assertEquals("lakes", last().data.get("utm_source"));
	}

	/**
	 * Id and name are the same string, so assertions on collection.name can use the name passed
	 * here.
	 */
	private static Collection collection(String name, boolean isSearch) {
		CollectionDescriptor descriptor = new CollectionDescriptor();
		descriptor.entityType = "collection";
		descriptor.entityId = name;
		descriptor.entityName = name;
		descriptor.isSearch = isSearch;
		return new Collection(descriptor);
	}

	/**
	 * Returns the newest hit, and fails with an index error when the list is empty.
	 */
	private static Analytics.Hit last() {
		List<Analytics.Hit> hits = Analytics.getHits();
		return hits.get(hits.size() - 1);
	}
}
