/*
 * Runs download, entitlement and offer operations against a MockWebServer whose dispatcher answers
 * by path. It serves one article entity and entitlement lookups, and it serves a manifest that can
 * be switched to fail; any other path gets 404. Every request path is recorded so tests can assert
 * exactly which requests an operation made and in what order. setUp points the delivery and
 * entitlement endpoints at the server and creates a protected collection "c" with product id "c1",
 * which is the parent collection for the article and banner operations. Results are checked
 * through operation states, entity flags, files written to disk and messages captured by
 * Robolectric's log.
 */
package nz.co.synenex.fomo.rotorua.operation.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.io.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationFactory;
import nz.co.synenex.fomo.rotorua.operation.OperationState;
import nz.co.synenex.fomo.rotorua.operation.RefreshOffersOperation;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J10 and J11: dynamic content update and manifest download, entitlement and offer refreshes. */
@RunWith(RobolectricTestRunner.class)
public class DynamicContentTest {
	/**
	 * The unversioned article path. The dispatcher serves the entity only at this path with
	 * ";version=1" appended.
	 */
	private static final String A = "/publication/p/article/a";
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	private final MockWebServer _server = new MockWebServer();
	/**
	 * The dispatcher adds to this list on server threads, so writes hold the list's lock.
	 */
	private final List<String> _paths = new ArrayList<>();
	/**
	 * Setting this makes the manifest path return 404, which drives the download-failure case.
	 */
	private final AtomicBoolean _manifestFails = new AtomicBoolean();
	private Collection _collection;

	@Before
	public void setUp() throws Exception {
		_server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				String path = request.getPath();
				synchronized (_paths) {
					// Removes "bundleId=...&" so assertions do not depend on that value. For
					// example, "?bundleId=x&productId=a1" is recorded as "?productId=a1". A
					// bundleId that is not followed by "&" is kept.
					_paths.add(path.replaceAll("bundleId=[^&]*&", ""));
				}
				if (path.equals(A + ";version=1")) {
					return new MockResponse().setHeader("Content-Type", "application/vnd.adobe.article+json; version=2")
							.setHeader("x-dps-edgeauth-expires-at", "0").setBody("{\"entityType\":\"article\",\"entityId\":\"urn:p:article:a\","
									+ "\"version\":\"1\",\"accessState\":\"protected\",\"productIds\":[\"a1\"],\"_links\":{\"self\":{\"href\":\""
									+ A + ";version=1\"},\"contentUrl\":{\"href\":\"" + A + "/contents\"},\"productIds\":{\"href\":\"" + A + "/ids\"}}}");
				}
				if (path.startsWith("/entitlement/entitlements")) {
					// A lookup ending in product id "c9" gets 500, which is used for the refused
					// collection. Every other lookup is told that "a1" and "c2" are entitled.
					return path.endsWith("=c9") ? new MockResponse().setResponseCode(500)
							: new MockResponse().setBody("{\"entitlements\":[\"a1\",\"c2\"]}");
				}
				return path.endsWith("/contents/manifest.json") && !_manifestFails.get() ? new MockResponse().setBody("{\"m\":1}")
						: new MockResponse().setResponseCode(404);
			}
		});
		_server.start();
		Properties endpoints = new Properties();
		// The trailing slash is dropped so the endpoint joins cleanly with paths that start with
		// "/".
		endpoints.setProperty("DeliveryEndpoint", _server.url("/").toString().replaceAll("/$", ""));
		endpoints.setProperty("EntitlementServiceUrl", _server.url("/entitlement").toString());
		_graph.get(SettingsService.class).merge(endpoints);
		_collection = (Collection) entity("{\"entityType\":\"collection\",\"entityId\":\"urn:p:collection:c\",\"version\":\"1\","
				+ "\"accessState\":\"protected\",\"productIds\":[\"c1\"],\"_links\":{\"self\":{\"href\":\"/publication/p/collection/c\"}}}");
	}

	@After
	public void tearDown() throws Exception {
		_server.shutdown();
	}

	@Test
	public void articleIsRefreshedEntitledAndItsManifestDownloadedEachStepOnlyWhenNeeded() throws Exception {
		// The article is created from an href alone, so the first run must fetch it before
		// entitlement and download can proceed.
		Article article = (Article) entity("{\"href\":\"" + A + ";version=1\"}");
		assertEquals(OperationState.COMPLETED, run(article));
		// The expected order is: the article entity, the entitlement lookup for the parent's "c1",
		// the article's product-id link, the lookup for "a1", and finally the manifest under the
		// content URL.
		assertEquals(Arrays.asList(A + ";version=1", "/entitlement/entitlements?productId=c1", A + "/ids",
				"/entitlement/entitlements?productId=a1", A + "/contents/manifest.json"), _paths);
		assertTrue(article.isEntitled());
		// The downloaded manifest body is written to manifest.json under the article's root
		// folder.
		assertEquals("{\"m\":1}", Files.asCharSource(new File(article.getRoot(), "manifest.json"), StandardCharsets.UTF_8).read());
		assertTrue(logged("Download succeeded: Article from " + _server.url(A + "/contents")));

		// Refreshed and entitled now: only the manifest is fetched, and its failure is reported.
		_paths.clear();
		_manifestFails.set(true);
		assertEquals(OperationState.FAILED, run(article));
		// On the second run the article is already refreshed and entitled, so only the manifest is
		// requested. Its 404 fails the list.
		assertEquals(Arrays.asList(A + "/contents/manifest.json"), _paths);
		assertTrue(logged("ArticleDownloadError"));
	}

	@Test
	public void bannerCreatorDetachesItsHandlerFromThePreviousOperation() throws Exception {
		DynamicBanner banner = (DynamicBanner) entity("{\"entityType\":\"dynamicBanner\",\"entityId\":\"urn:p:dynamicBanner:b\","
				+ "\"_links\":{\"self\":{\"href\":\"/publication/p/dynamicBanner/b\"},\"folio\":{\"href\":\"/b\"}}}");
		final List<Operation> removed = new ArrayList<>();
		final CountDownLatch told = new CountDownLatch(1);
		// The creator keeps a single handler on the removed signal and moves it to whichever
		// operation it created last.
		DynamicBannerDownloadOperationCreator creator = new DynamicBannerDownloadOperationCreator(_collection, null, banner,
				new Signal.Handler<Operation>() {
					@Override
					public void onDispatch(Operation operation) {
						removed.add(operation);
						told.countDown();
					}
				}, _graph.get(OperationFactory.class));
		Operation first = creator.create();
		Operation second = creator.create();
		((SignalFactory.SignalImpl<Operation>) first.getRemovedSignal()).dispatch(first);
		second.start(_graph.get(BackgroundExecutor.class));
		assertTrue(told.await(10, TimeUnit.SECONDS));
		assertEquals(Arrays.asList(second), removed);
		assertEquals(OperationState.FAILED, second.getState());
		// The banner's folio link "/b" leads to a request for "/b/manifest.json". The 404 fails
		// the operation and logs the banner download error.
		assertEquals(Arrays.asList("/b/manifest.json"), _paths);
		assertTrue(logged("DynamicBannerDownloadError"));
	}

	@Test
	public void entitlementRefreshSkipsAnEntitledElementAndReportsFailureWhileOffersAlwaysRefresh() throws Exception {
		Collection other = (Collection) entity("{\"entityType\":\"collection\",\"entityId\":\"urn:p:collection:d\","
				+ "\"accessState\":\"protected\",\"productIds\":[\"c2\"],\"_links\":{\"self\":{\"href\":\"/publication/p/collection/d\"}}}");
		// The lookup for "c2" marks the collection entitled. The repeated refresh completes
		// without a request, leaving a single recorded path.
		assertEquals(OperationState.COMPLETED, done(other.refreshEntitlements()));
		assertTrue(other.isEntitled());
		assertEquals(OperationState.COMPLETED, done(other.refreshEntitlements()));
		assertEquals(Arrays.asList("/entitlement/entitlements?productId=c2"), _paths);
		// The offers refresh completes even though the entitlement state is unchanged, and it logs
		// that there are no store offers.
		assertEquals(OperationState.COMPLETED, done(_graph.inject(new RefreshOffersOperation(other))));
		assertTrue(logged("No store offers for"));

		Collection refused = (Collection) entity("{\"entityType\":\"collection\",\"entityId\":\"urn:p:collection:e\","
				+ "\"accessState\":\"protected\",\"productIds\":[\"c9\"],\"_links\":{\"self\":{\"href\":\"/publication/p/collection/e\"}}}");
		// Product id "c9" gets a 500, so the refresh fails, the entitled flag stays false, and the
		// error is logged.
		assertEquals(OperationState.FAILED, done(refused.refreshEntitlements()));
		assertFalse(refused.isEntitled());
		assertTrue(logged("EntitlementUpdateError"));

		Collection withoutIds = (Collection) entity("{\"entityType\":\"collection\",\"entityId\":\"urn:p:collection:f\","
				+ "\"accessState\":\"protected\",\"_links\":{\"self\":{\"href\":\"/publication/p/collection/f\"}}}");
		// A protected collection with no product ids completes its refresh but stays not entitled.
		assertEquals(OperationState.COMPLETED, done(withoutIds.refreshEntitlements()));
		assertFalse(withoutIds.isEntitled());
	}

	private Entity entity(String json) throws Exception {
		return _graph.get(EntityFactory.class).getOrCreateEntity(_graph.get(EntityDeliveryServiceParser.class)
				.parseEntity(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
	}

	private OperationState run(Article article) throws Exception {
		// Builds the combined update, entitlement and download list with the article under the
		// parent collection set up in setUp.
		return done(_graph.get(OperationFactory.class).createDynamicContentUpdateAndDownloadOperationList(_collection, null, article, false));
	}

	private OperationState done(Operation<?> operation) throws Exception {
		// Only operations still in CREATED are started here. Operations that come back already
		// started are simply waited for.
		if (operation.getState() == OperationState.CREATED) {
			operation.start(_graph.get(BackgroundExecutor.class));
		}
		operation.waitForCompletion();
		return operation.getState();
	}

	private static boolean logged(String text) {
		// Searches every message captured by Robolectric for the text and skips entries with a
		// null message.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg != null && item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
