/*
 * Drives sign-in and sign-out through the collection activity's drawer under Robolectric, with a
 * MockWebServer answering as the entitlement service. Native sign-in fills the form and clicks its
 * button. Web sign-in feeds a callback URL to the web view's client. Server answers arrive off the
 * main thread, so the tests poll with waitFor, which drains the main looper between checks.
 */
package nz.co.synenex.fomo.rotorua.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.Callable;

import dagger.ObjectGraph;
import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.collectionview.controller.LoadAt;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.model.FilteredCollectionData;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private final MockWebServer _server = new MockWebServer();
	private ObjectGraph _graph;
	private AuthenticationModel _model;
	private CollectionActivity _activity;

	@Before
	public void setUp() throws Exception {
		_server.start();
		_graph = MainApplication.getApplication().getApplicationGraph();
		// The model singleton, as the sign-in screen's handler gets it.
		_model = _graph.get(AuthenticationHandlerFactory.class)
				.createAuthenticationHandler(new NativeAuthenticationFragment())._authenticationModel;
		// Entitlement calls go to the mock server's /entitlement path. Delivery calls go to a port
		// no longer listening, so they fail to connect.
		setting("EntitlementServiceUrl", _server.url("/entitlement").toString());
		setting("DeliveryEndpoint", closedUrl());
	}

	@After
	public void tearDown() throws Exception {
		_server.shutdown();
	}

	@Test
	public void emptyFieldShowsAnErrorThatAnEditClears() throws Exception {
		// Password left empty: the error shows before any request is made, and the edit below
		// hides it again.
		NativeAuthenticationFragment fragment = signIn("reader", "");
		assertEquals(MainApplication.getResourceString(R.string.authenticationMissingField), error(fragment));
		((EditText) fragment.getView().findViewById(R.id.auth_password)).setText("s");
		assertEquals("", error(fragment));
		// A request count of 0 shows the empty field stopped sign-in before any network call.
		assertEquals(0, _server.getRequestCount());
	}

	@Test
	public void goodCredentialsDismissTheDialogSignedIn() throws Exception {
		_server.enqueue(new MockResponse().setBody("{\"authToken\": \"t1\"}"));
		signIn("reader", "secret");
		// The sign-in dialog fragment leaves the manager only after the queued token response is
		// handled.
		waitFor(() -> _activity.getFragmentManager().findFragmentByTag("NativeAuthenticationFragment") == null);
		assertTrue(_model.isSignedIn());
		RecordedRequest request = _server.takeRequest();
		// bundleId travels in the query, and the credentials travel form-encoded in the body.
		assertEquals("/entitlement/signin?bundleId=nz.co.synenex.fomo.rotorua", request.getPath());
		assertEquals("authId=reader&password=secret", request.getBody().readUtf8());
		assertNull(_activity.getFragmentManager().findFragmentByTag("AuthProgressDialog"));
		assertNotNull(drawerRow("Sign Out"));
	}

	@Test
	public void wrongCredentialsShowNotTemporaryFailure() throws Exception {
		// A 401 answer must give the not-temporary message, while an unreachable server gives the
		// temporary one.
		_server.enqueue(new MockResponse().setResponseCode(401));
		final NativeAuthenticationFragment fragment = signIn("reader", "wrong");
		final String expected = MainApplication.getResourceString(R.string.authenticationFailedNotTemporary);
		waitFor(() -> expected.equals(error(fragment)));
		assertFalse(_model.isSignedIn());
		assertNull(_activity.getFragmentManager().findFragmentByTag("AuthProgressDialog"));
	}

	@Test
	public void unreachableServerShowsTemporaryFailure() throws Exception {
		setting("EntitlementServiceUrl", closedUrl());
		final NativeAuthenticationFragment fragment = signIn("reader", "secret");
		final String expected = MainApplication.getResourceString(R.string.authenticationFailedTemporary);
		waitFor(() -> expected.equals(error(fragment)));
		assertFalse(_model.isSignedIn());
	}

	@Test
	public void webCallbackSuccessDismissesAndTakesTheTokenOfProjectInfo() throws Exception {
		WebView webView = openWebSignIn();
		assertEquals(_server.url("/web/").toString()
				+ "nz.co.synenex.fomo.rotorua?redirectUrl=aemm%3A%2F%2Fauth%7B%3FerrorCode%2CerrorMessage%2CrequestId%7D",
				shadowOf(webView).getLastLoadedUrl());
		_server.enqueue(new MockResponse().setBody("{\"authToken\": \"w1\"}"));
		// A callback with only a requestId counts as success. The model then asks projectInfo for
		// the token, so a response holding w1 is queued first.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "aemm://auth?requestId=7");
		waitFor(() -> _model.isSignedIn());
		// The uuid value varies, so only the prefix is compared.
		assertTrue(_server.takeRequest().getPath().startsWith("/entitlement/projectInfo?bundleId=nz.co.synenex.fomo.rotorua&uuid="));
		idle();
		assertNull(_activity.getFragmentManager().findFragmentByTag("WebViewAuthenticationFragment"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void webCallbackErrorAlertsAndStaysSignedOut() throws Exception {
		WebView webView = openWebSignIn();
		// A callback with an errorCode still makes one request, which "{}" answers. The test waits
		// for it, then idles so the alert and the fragment removal can be checked.
		_server.enqueue(new MockResponse().setBody("{}"));
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "aemm://auth?errorCode=error&errorMessage=no&requestId=8");
		waitFor(() -> _server.getRequestCount() == 1);
		idle();
		assertEquals(MainApplication.getResourceString(R.string.authenticationWebError),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(_activity.getFragmentManager().findFragmentByTag("WebViewAuthenticationFragment"));
		assertFalse(_model.isSignedIn());
	}

	@Test
	public void signOutFlagsRestrictedCollectionsAndReturnsToTheTopLevel() throws Exception {
		// The fetched publication, with its top-level content, becomes the app's current one.
		String json = "{\"entityType\":\"publication\",\"entityId\":\"urn:rotorua\",\"entityName\":\"rotorua\",\"version\":\"1\",\"_links\":{"
				+ "\"self\":{\"href\":\"/publication/rotorua;version=1\"},\"topLevelContent\":{\"href\":\"/publication/rotorua/collection/top\"}}}";
		Publication publication = (Publication) _graph.get(EntityFactory.class).getOrCreateEntity(_graph.get(EntityDeliveryServiceParser.class)
				.parseEntity(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
		MainApplication.getPublication().setLatest(publication);
		final String top = publication.getTopLevelContent().getContentElement().getEntityId();
		// A stored filter row for the top-level collection: sign-in is expected to flag it
		// tryAutoUpdate and sign-out forceAutoUpdate, as the waits check.
		FilteredCollectionData.getDao().createOrUpdate(new FilteredCollectionData(top, "hash"));
		_server.enqueue(new MockResponse().setBody("{\"authToken\": \"t1\"}"));
		// Signs in through the model rather than the UI, blocking until done.
		_model.signIn("reader", "secret").waitForCompletion();
		waitFor(() -> flagged("tryAutoUpdate", top));

		start();
		drawerRow("Sign Out").performClick();
		// A one-element array lets the lambda store the started intent, since lambdas capture only
		// effectively final locals.
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertFalse(_model.isSignedIn());
		waitFor(() -> flagged("forceAutoUpdate", top));
		assertEquals(CollectionActivity.class.getName(), started[0].getComponent().getClassName());
		// The restart intent must carry a LoadAt under "load_at".
		assertTrue(started[0].getSerializableExtra("load_at") instanceof LoadAt);
		assertNotNull(drawerRow("Sign In"));
	}

	private static boolean flagged(String column, String entityId) throws Exception {
		// Flagged means exactly one reference row with this id has the given column true.
		return UnversionedReference.getDao().queryBuilder().where().eq(column, true).and().idEq(entityId).countOf() == 1;
	}

	/**
	 * Creates a fresh activity, opens the native dialog from the drawer, fills both fields and
	 * clicks sign in, returning without waiting for the server.
	 */
	private NativeAuthenticationFragment signIn(String id, String password) {
		start();
		drawerRow("Sign In").performClick();
		idle();
		NativeAuthenticationFragment fragment = (NativeAuthenticationFragment) _activity.getFragmentManager()
				.findFragmentByTag("NativeAuthenticationFragment");
		((EditText) fragment.getView().findViewById(R.id.auth_id)).setText(id);
		((EditText) fragment.getView().findViewById(R.id.auth_password)).setText(password);
		fragment.getView().findViewById(R.id.auth_sign_in).performClick();
		return fragment;
	}

	private WebView openWebSignIn() {
		setting("WebAuthenticationBaseURL", _server.url("/web/").toString() + "{bundleId}{?redirectUrl}");
		start();
		drawerRow("Sign In").performClick();
		idle();
		return (WebView) ((WebViewAuthenticationFragment) _activity.getFragmentManager()
				.findFragmentByTag("WebViewAuthenticationFragment")).getView().findViewById(R.id.authentication_view);
	}

	private static String error(NativeAuthenticationFragment fragment) {
		TextView error = (TextView) fragment.getView().findViewById(R.id.auth_error);
		// A hidden error reads as "", so hidden and empty compare equal.
		return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
	}

	private void start() {
		_activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		idle();
	}

	/**
	 * Idles first so the drawer lays out its rows. Only attached child rows are searched, and null
	 * means no match.
	 */
	private TextView drawerRow(String label) {
		idle();
		RecyclerView list = (RecyclerView) _activity.findViewById(R.id.drawer_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row instanceof TextView && label.contentEquals(((TextView) row).getText())) {
				return (TextView) row;
			}
		}
		return null;
	}

	private void setting(String key, String value) {
		Properties settings = new Properties();
		settings.setProperty(key, value);
		_graph.get(SettingsService.class).merge(settings);
	}

	/**
	 * Starting then shutting down a server yields a local URL whose port no longer accepts
	 * connections.
	 */
	private static String closedUrl() throws Exception {
		MockWebServer closed = new MockWebServer();
		closed.start();
		closed.shutdown();
		return closed.url("/").toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 10 seconds, and the assertion fails with "timed out" past
		// that.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Idling between polls lets main-thread callbacks that change the condition run.
			idle();
		}
	}
}
