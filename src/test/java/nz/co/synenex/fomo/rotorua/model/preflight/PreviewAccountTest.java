/*
 * Tests how a permissions response is parsed into master accounts and their publications, how
 * those accounts are stored and read back, how a publication's logo is refreshed over HTTP, and
 * how the linked publication reference is found or created. Every collaborator comes from the
 * shared application object graph. Before querying, the storage tests clear DAO object caches, so
 * reads come from storage and not from instances already in memory. The logo test points the
 * delivery endpoint at a MockWebServer before it creates the publication, so the logo requests go
 * to that server.
 */
package nz.co.synenex.fomo.rotorua.model.preflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.utils.AmasParser;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewAccountTest {
	/**
	 * Mixes complete entries with entries that lack an id or a title, unknown fields, and
	 * permission arrays that hold numbers and null. The parsing test expects only "Beta" and
	 * "Alpha" to remain as masters, only "p1" and "p2" as Beta's publications, and only the string
	 * permissions. The producer link on "p1" is used later to build the linked publication's href.
	 */
	private static final String PERMISSIONS = "{\"masters\":["
			+ "{\"id\":\"m1\",\"title\":\"Beta\",\"extra\":{\"a\":[1,{\"b\":2}]},\"permissions\":[\"read\",1,null,\"write\"],"
			+ "\"publications\":[{\"id\":\"p1\",\"title\":\"Pub\",\"name\":\"pub\",\"more\":[1,2],\"permissions\":[\"view\"],"
			+ "\"_links\":{\"producer\":{\"href\":\"/producer/p1\"},\"other\":{\"rel\":\"x\"}}},"
			+ "{\"title\":\"No id\"},{\"id\":\"p2\",\"title\":\"Second\"}]},"
			+ "{\"id\":\"noTitle\"},{\"title\":\"No id\"},{\"id\":\"m2\",\"title\":\"Alpha\"}]}";

	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

	/**
	 * Encodes the JSON as UTF-8 and hands it to the parser as a stream, so parser IOExceptions
	 * reach the test unchanged.
	 */
	private List<MasterAccount> parse(String json) throws IOException {
		return _graph.get(AmasParser.class).parsePermissionResponse(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void parsingKeepsEntriesWithIdAndTitleAndStringPermissions() throws Exception {
		List<MasterAccount> masters = parse(PERMISSIONS);

		// Five master entries go in and only the two with both an id and a title come out. They
		// keep document order, so index 0 is "Beta" even though "Alpha" sorts first.
		assertEquals(2, masters.size());
		MasterAccount beta = masters.get(0);
		assertEquals("Beta", beta.getTitle());
		// The 1 and null values in the source array are dropped, and only "read" and "write"
		// remain.
		assertEquals(Arrays.asList("read", "write"), beta.getPermissions());
		assertEquals(2, beta.getPublications().size());
		PreflightPublication pub = beta.getPublications().get(0);
		assertEquals("p1", pub.getId());
		assertEquals("Pub", pub.getTitle());
		assertEquals(Arrays.asList("view"), pub.getPermissions());
		assertEquals("Second", beta.getPublications().get(1).getTitle());
		assertEquals("Alpha", masters.get(1).getTitle());
		// A master with no permissions array gives null, not an empty list, while a master with no
		// publications gives an empty list.
		assertNull(masters.get(1).getPermissions());
		assertTrue(masters.get(1).getPublications().isEmpty());

		try {
			// The trailing comma makes the document malformed, and the failure must surface as an
			// IOException whose message begins "Json parsing error".
			parse("{\"masters\":[{\"id\":\"m1\",}]}");
			fail("a bad document was parsed");
		} catch (IOException expected) {
			assertTrue(expected.getMessage().startsWith("Json parsing error"));
		}
	}

	@Test
	public void storedAccountIsReadBackWithItsPublications() throws Exception {
		MasterAccount account = parse(PERMISSIONS).get(0);
		// The logo is set before persisting so the round trip can also check that the logo URL and
		// edge-auth token are stored with the publication.
		account.getPublications().get(0).setLogo("http://cdn/logo.png", "t1");
		account.persist();

		MasterAccount read = readBack();
		assertNotSame(account, read);
		assertEquals("Beta", read.getTitle());
		assertEquals(Arrays.asList("read", "write"), read.getPermissions());
		PreflightPublication pub = read.getPublications().get(0);
		assertEquals("p1", pub.getId());
		assertEquals(Arrays.asList("view"), pub.getPermissions());
		assertEquals("http://cdn/logo.png", pub.getLogoUrl());
		assertEquals("t1", pub.getLogoEdgeAuthToken());
		assertEquals("Second", read.getPublications().get(1).getTitle());

		// The read publication's signal is rebuilt and marks its stored account changed.
		read.persist();
		// pub belongs to the account that was read back, not the one that was parsed. Changing its
		// token after a persist, persisting again, and reading back "t2" shows that the later
		// change is written.
		pub.setLogo("http://cdn/logo.png", "t2");
		read.persist();
		assertEquals("t2", readBack().getPublications().get(0).getLogoEdgeAuthToken());
	}

	private MasterAccount readBack() throws Exception {
		// Without clearing the cache, queryForId could return the same object that was persisted,
		// and assertNotSame would fail.
		MasterAccount.getDao().getObjectCache().clearAll();
		return MasterAccount.getDao().queryForId("m1");
	}

	@Test
	public void logoRefreshReadsTheRedirectAndSignalsOnlyChanges() throws Exception {
		MockWebServer server = new MockWebServer();
		server.start();
		// The responses are used in order: the first refresh receives the 404 and the second
		// receives the 302.
		server.enqueue(new MockResponse().setResponseCode(404));
		String logo = server.url("/cdn/logo.png").toString();
		// The token travels as the edgeAuthToken query parameter of the redirect target. The test
		// expects the logo URL without the query and "tok" as the token.
		server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", logo + "?edgeAuthToken=tok"));
		try {
			Properties endpoint = new Properties();
			// Pointing the delivery endpoint at the mock server makes refreshLogo request
			// "/publication/p1/logo" from it.
			endpoint.setProperty("DeliveryEndpoint", "http://" + server.getHostName() + ":" + server.getPort());
			_graph.get(SettingsService.class).merge(endpoint);
			PreflightPublication pub = _graph.get(EntityFactory.class).createPreflightPublication("p1", "Pub", null, null, null);
			final List<String> dispatched = new ArrayList<String>();
			// The handler counts the latch down, so the test can wait for the asynchronous second
			// refresh to signal a change.
			final CountDownLatch changed = new CountDownLatch(1);
			pub.getLogoChangedSignal().add(new Signal.Handler<String>() {
				@Override
				public void onDispatch(String data) {
					dispatched.add(data);
					changed.countDown();
				}
			});

			pub.refreshLogo();
			// Polls up to 100 times at 50 ms, about 5 s, because the 404 refresh finishes on
			// another thread. The URL stays null afterwards.
			for (int i = 0; i < 100 && !pub.isRecent(); i++) {
				Thread.sleep(50);
			}
			assertTrue(pub.isRecent());
			assertNull(pub.getLogoUrl());

			// This refresh is issued while isRecent is already true, and the server still receives
			// a second request, so being recent does not suppress an explicit refresh.
			pub.refreshLogo();
			assertTrue(changed.await(5, TimeUnit.SECONDS));
			assertEquals("/publication/p1/logo", server.takeRequest().getPath());
			assertEquals("/publication/p1/logo", server.takeRequest().getPath());
			assertEquals(logo, pub.getLogoUrl());
			assertEquals("tok", pub.getLogoEdgeAuthToken());

			// Setting the same URL and token again adds no dispatch, while changing only the token
			// dispatches again with the same URL. A change in either value fires the signal, and
			// an unchanged pair does not.
			pub.setLogo(logo, "tok");
			assertEquals(Arrays.asList(logo), dispatched);
			pub.setLogo(logo, "other");
			assertEquals(Arrays.asList(logo, logo), dispatched);
		} finally {
			server.shutdown();
		}
	}

	@Test
	public void edsPublicationIsLoadedOrCreatedAndStored() throws Exception {
		EntityFactory factory = _graph.get(EntityFactory.class);
		// Storing a publication with id "p9" and then clearing the reference cache means the
		// preflight publication must load the stored reference, a different instance with entity
		// id "urn:p9", instead of creating one.
		Publication existing = factory.createPublication("p9", "/publication/p9");
		UnversionedReference<Publication> stored = existing.getPublication();
		UnversionedReference.getDao().getObjectCache().clearAll();
		UnversionedReference<Publication> loaded = factory.createPreflightPublication("p9", "Nine", null, null, null).getEdsPublication();
		assertNotSame(stored, loaded);
		assertEquals("urn:p9", loaded.getEntityId());

		// Publication "p1" has no stored reference yet, so one is created from its producer link.
		// Later calls return the same instance, and its href gains the query
		// "deviceSegment=default".
		PreflightPublication pub = parse(PERMISSIONS).get(0).getPublications().get(0);
		UnversionedReference<Publication> created = pub.getEdsPublication();
		assertSame(created, pub.getEdsPublication());
		assertEquals("/producer/p1?deviceSegment=default", created.getCurrent().getSelfHref());
		// The reference can be queried as soon as the cache is cleared, but the Publication row
		// appears only later, so the test polls for it for up to about 5 s.
		UnversionedReference.getDao().getObjectCache().clearAll();
		assertNotNull(UnversionedReference.getDao().queryForId("urn:p1"));
		Publication persisted = null;
		for (int i = 0; i < 100 && persisted == null; i++) {
			Thread.sleep(50);
			persisted = Publication.getDao().queryForId("urn:p1");
		}
		assertEquals("/producer/p1?deviceSegment=default", persisted.getSelfHref());
	}
}
