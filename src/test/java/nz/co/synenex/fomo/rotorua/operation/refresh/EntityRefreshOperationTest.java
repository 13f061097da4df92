/*
 * Drives refresh and update-check operations for publications, collections, layouts, articles,
 * searches and shared resources against a MockWebServer. Queued responses are used where the
 * request order is fixed, and a dispatcher is used where it is not. Entities start as shells built
 * from minimal JSON by create. The tests then take a refresh or update-check operation from the
 * entity. run only waits, so these operations must already be running when returned, except the
 * shared-resource check, which is started explicitly. Assertions cover request paths and headers,
 * entity flags, rows read back through DAOs, and log output.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.ViewerException;
import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.collectionview.DynamicContentContext;
import nz.co.synenex.fomo.rotorua.collectionview.controller.FixedLayoutArticleContentViewController;
import nz.co.synenex.fomo.rotorua.collectionview.controller.HtmlArticleContentViewController;
import nz.co.synenex.fomo.rotorua.collectionview.controller.ViewControllerFactory;
import nz.co.synenex.fomo.rotorua.collectionview.drawer.DrawerView;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.CardTemplate;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.Layout;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationFactory;
import nz.co.synenex.fomo.rotorua.operation.OperationState;
import nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes;
import nz.co.synenex.fomo.rotorua.operation.update.SharedResourceUpdateCheckOperationCreator;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Content refresh and update checks against a delivery service on MockWebServer. JSON is written
 * with ' for ".
 */
@RunWith(RobolectricTestRunner.class)
public class EntityRefreshOperationTest {
	private final MockWebServer _server = new MockWebServer();
	private ObjectGraph _graph;

	@Before
	public void setUp() throws Exception {
		_server.start();
		_graph = MainApplication.getApplication().getApplicationGraph();
		Properties endpoint = new Properties();
		// The trailing slash is dropped so the endpoint joins cleanly with entity paths that start
		// with "/".
		endpoint.setProperty("DeliveryEndpoint", _server.url("/").toString().replaceAll("/$", ""));
		_graph.get(SettingsService.class).merge(endpoint);
	}

	@After
	public void tearDown() throws Exception {
		_server.shutdown();
	}

	private static MockResponse entity(String mimeType, String json) {
		// Every entity response carries the given Content-Type and an edge-auth expiry header.
		// Some tests remove that header to cover responses without it.
		return new MockResponse().setHeader("Content-Type", mimeType).setHeader("x-dps-edgeauth-expires-at", "2000000000")
				.setBody(json.replace('\'', '"'));
	}

	private Entity<?> create(String json) throws Exception {
		return _graph.get(EntityFactory.class).getOrCreateEntity(_graph.get(EntityDeliveryServiceParser.class)
				.parseEntity(new ByteArrayInputStream(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8))));
	}

	private static Operation<?> run(Operation<?> operation) throws Exception {
		// Waits only and never starts the operation, so it suits operations that an entity hands
		// back already running.
		operation.waitForCompletion();
		return operation;
	}

	@Test
	public void launcherRefreshesThePublicationThenItsTopLevelCollectionAndTheDrawerListsAndSelectsItsEntries() throws Exception {
		// The launcher is expected to request the publication first and then its top-level
		// collection, so the two responses are queued in that order.
		_server.enqueue(entity(VersionedEntityMimeTypes.PUBLICATION,
				"{'_links':{'self':{'href':'/publication/rotorua'},'topLevelContent':{'href':'/publication/rotorua/collection/top'}}}"));
		_server.enqueue(entity(VersionedEntityMimeTypes.VIEW, "{'_links':{'self':{'href':'/publication/rotorua/collection/top'}},"
				+ "'elements':{'items':[{'href':'/publication/rotorua/article/geysers;version=1'},{'href':'/publication/rotorua/article/lakes;version=1'}]}}"));

		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawer_list);
		// The drawer fills asynchronously. This polls up to 100 times, sleeping 50 ms and
		// advancing the main looper by 50 ms, until the first row reads "geysers".
		for (int i = 0; i < 100 && !(list.getChildAt(0) instanceof TextView && "geysers".contentEquals(((TextView) list.getChildAt(0)).getText())); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
		}

		RecordedRequest publication = _server.takeRequest(5, TimeUnit.SECONDS);
		// The publication request carries the "deviceSegment=default" query and asks for the
		// publication MIME type in Accept.
		assertEquals("/publication/rotorua?deviceSegment=default", publication.getPath());
		assertEquals(VersionedEntityMimeTypes.PUBLICATION, publication.getHeader("Accept"));
		assertEquals("/publication/rotorua/collection/top", _server.takeRequest().getPath());
		assertEquals("lakes", ((TextView) list.getChildAt(1)).getText().toString());
		list.getChildAt(1).performClick();
		// Clicking the second row moves the adapter's selection to index 1.
		assertEquals(1, ((DrawerView) activity.findViewById(R.id.drawer)).getDrawerAdapter().getSelectedIndex());
	}

	@Test
	public void layoutRefreshFetchesItsShellCardTemplates() throws Exception {
		// A dispatcher is used because the two card-template requests may arrive in either order.
		_server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// A card-template request gets its own path back as its self link. Any other
				// request gets the layout, which lists two card templates.
				return request.getPath().contains("cardTemplate")
						? entity(VersionedEntityMimeTypes.CARD_TEMPLATE, "{'_links':{'self':{'href':'" + request.getPath() + "'}}}")
						: entity(VersionedEntityMimeTypes.LAYOUT, "{'_links':{'self':{'href':'/publication/p/layout/l'},'cardTemplates':{'cardTemplates':"
								+ "[{'href':'/publication/p/cardTemplate/a;version=1'},{'href':'/publication/p/cardTemplate/b;version=1'}]}}}");
			}
		});
		Layout layout = (Layout) create("{'href':'/publication/p/layout/l'}");

		assertEquals(OperationState.COMPLETED, run(layout.refresh()).getState());
		assertFalse(layout.isShell());
		assertFalse(CardTemplate.getDao().queryForId("urn:p:cardTemplate:a;version=1").isShell());
		assertFalse(CardTemplate.getDao().queryForId("urn:p:cardTemplate:b;version=1").isShell());
		// One layout request plus two template requests makes 3, and all three entities are no
		// longer shells.
		assertEquals(3, _server.getRequestCount());
	}

	@Test
	public void refreshedArticlesKeepTheirDeliveryLayoutAndGetItsController() throws Exception {
		Article fixed = (Article) create("{'href':'/publication/p/article/fixed;version=1'}");
		Article html = (Article) create("{'href':'/publication/p/article/html;version=1'}");
		// The responses are queued in the order the two refreshes run below. The second omits the
		// expiry header.
		_server.enqueue(entity(VersionedEntityMimeTypes.ARTICLE, "{'isFitToScreen':true,'_links':{'self':{'href':'/publication/p/article/fixed;version=1'}}}"));
		_server.enqueue(entity(VersionedEntityMimeTypes.ARTICLE, "{'isHtml':true,'isFitToScreen':true,'_links':{'self':{'href':'/publication/p/article/html;version=1'}}}")
				.removeHeader("x-dps-edgeauth-expires-at"));

		assertEquals(OperationState.COMPLETED, run(fixed.refresh()).getState());
		assertEquals(OperationState.COMPLETED, run(html.refresh()).getState());

		// Clearing the cache makes the flags below come from stored rows, not from the refreshed
		// instances.
		Article.getDao().getObjectCache().clearAll();
		assertTrue(Article.getDao().queryForId("urn:p:article:fixed;version=1").isFitToScreen());
		assertTrue(Article.getDao().queryForId("urn:p:article:html;version=1").isHtml());
		ViewControllerFactory factory = _graph.get(ViewControllerFactory.class);
		// The factory picks the controller from the article's flags: the fit-to-screen article
		// gets the fixed-layout controller, and the HTML article gets the HTML controller.
		assertTrue(factory.createArticleContentViewController(null, new DynamicContentContext(fixed), 0, false)
				instanceof FixedLayoutArticleContentViewController);
		assertTrue(factory.createArticleContentViewController(null, new DynamicContentContext(html), 0, false)
				instanceof HtmlArticleContentViewController);
	}

	@Test
	public void searchWithoutResultsFails() throws Exception {
		Collection search = (Collection) create("{'entityType':'collection','isSearch':true,'searchKeyword':'mud','_links':{'self':{'href':'/publication/p/collection/search'}}}");
		_server.enqueue(entity(VersionedEntityMimeTypes.SEARCH,
				"{'_links':{'self':{'href':'/publication/p/collection/search'}},'elements':{'items':[],'totalNumberOfItems':0}}"));

		Operation<?> operation = run(search.refresh());

		// A search collection's refresh is a SearchRefreshOperation. It asks for the search MIME
		// type, and an empty result is reported as SEARCH_COLLECTION_NO_RESULTS.
		assertTrue(operation instanceof SearchRefreshOperation);
		assertEquals(VersionedEntityMimeTypes.SEARCH, _server.takeRequest().getHeader("Accept"));
		assertEquals(ViewerExceptionCode.SEARCH_COLLECTION_NO_RESULTS, ((ViewerException) operation.getThrowable()).code);
	}

	@Test
	public void badStatusOrContentTypeIsReportedAndThrown() throws Exception {
		Publication publication = (Publication) create("{'href':'/publication/p'}");
		// A 500 status and a 200 with a plain JSON content type must both fail with BAD_RESPONSE
		// and leave the publication a shell.
		_server.enqueue(new MockResponse().setResponseCode(500));
		_server.enqueue(entity("application/json", "{'_links':{'self':{'href':'/publication/p'}}}"));

		for (int i = 0; i < 2; i++) {
			// The log is cleared on each pass, so the second pass cannot be satisfied by the first
			// pass's "UpdateError" message.
			ShadowLog.clear();
			Operation<?> operation = run(publication.refresh());
			assertEquals(OperationState.FAILED, operation.getState());
			assertEquals(ViewerExceptionCode.BAD_RESPONSE, ((ViewerException) operation.getThrowable()).code);
			assertTrue(publication.isShell());
			boolean reported = false;
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				reported |= item.msg.contains("Client event UpdateError");
			}
			assertTrue(reported);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void updateChecksSetTheLatestVersion() throws Exception {
		Publication publication = (Publication) create("{'_links':{'self':{'href':'/publication/p'},'topLevelContent':{'href':'/publication/p/collection/top'}}}");
		Collection collection = (Collection) create("{'version':'1','_links':{'self':{'href':'/publication/p/collection/c;version=1'},"
				+ "'latestVersion':{'href':'/publication/p/collection/c'}}}");
		UnversionedReference<Collection> collectionReference = _graph.get(EntityFactory.class)
				.getOrCreateUnversionedReference(collection.getEntityId(), collection);
		// The publication check finds version 2. The collection check fetches its unversioned
		// latest-version link and finds version 2.
		_server.enqueue(entity(VersionedEntityMimeTypes.PUBLICATION,
				"{'_links':{'self':{'href':'/publication/p;version=2'},'topLevelContent':{'href':'/publication/p/collection/top'}}}"));
		_server.enqueue(entity(VersionedEntityMimeTypes.VIEW, "{'_links':{'self':{'href':'/publication/p/collection/c;version=2'}}}")
				.removeHeader("x-dps-edgeauth-expires-at"));

		run(publication.getPublication().checkForUpdate(true, false));
		run(collectionReference.checkForUpdate(true, false));

		assertEquals("/publication/p?deviceSegment=default", _server.takeRequest().getPath());
		assertEquals("/publication/p/collection/c", _server.takeRequest().getPath());
		assertEquals("urn:p;version=2", publication.getPublication().getLatest().getId());
		assertEquals("urn:p:collection:c;version=2", collectionReference.getLatest().getId());
		// An update check records the latest version but leaves the current collection untouched.
		assertSame(collection, collectionReference.getCurrent());
	}

	/**
	 * Builds version 1 of a resource, optionally with extra fields, together with its unversioned
	 * reference. It then creates the update check through the creator, starts it and waits for it.
	 */
	private UnversionedReference<SharedResource> checkSharedResource(String name, String fields) throws Exception {
		SharedResource resource = (SharedResource) create("{" + fields + "'_links':{'self':{'href':'/publication/p/sharedResource/" + name
				+ ";version=1'},'latestVersion':{'href':'/publication/p/sharedResource/" + name + "'}}}");
		UnversionedReference<SharedResource> reference = _graph.get(EntityFactory.class).getOrCreateUnversionedReference(resource.getEntityId(), resource);
		Operation<?> operation = new SharedResourceUpdateCheckOperationCreator(reference, null, _graph.get(OperationFactory.class)).create();
		operation.start(_graph.get(BackgroundExecutor.class));
		run(operation);
		return reference;
	}

	@Test
	public void sharedResourceUpdateCheckSendsIfModifiedSince() throws Exception {
		// "new" receives the 200 and "same" receives the 304. "undated" has no lastModified and
		// makes no request, so the count stays at 2 while its auto-update flag is still true.
		_server.enqueue(new MockResponse().setResponseCode(200));
		_server.enqueue(new MockResponse().setResponseCode(304));

		assertTrue(checkSharedResource("new", "'lastModified':'Mon, 01 Jan 2024 00:00:00 GMT',").shouldTryAutoUpdate());
		// The stored lastModified value is sent unchanged as If-Modified-Since.
		assertEquals("Mon, 01 Jan 2024 00:00:00 GMT", _server.takeRequest().getHeader("If-Modified-Since"));
		assertFalse(checkSharedResource("same", "'lastModified':'Mon, 01 Jan 2024 00:00:00 GMT',").shouldTryAutoUpdate());
		assertTrue(checkSharedResource("undated", "").shouldTryAutoUpdate());
		assertEquals(2, _server.getRequestCount());
	}
}
