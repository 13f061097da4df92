package nz.co.synenex.fomo.rotorua.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.common.base.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.ViewerException;
import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;
import nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationProvider;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.ContentElement;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the reader in and out at the entitlement server of the settings ("EntitlementServiceUrl")
 * and asks it for the reader's entitlements. The server's answers:
 * every request carries the bundleId parameter;
 * POST /signin (authId, password, nonce) gives {"authToken": ...} or 401;
 * GET /projectInfo (uuid) gives {"authToken": ...} once the device signed in on the web;
 * GET /entitlements (productId...) gives {"entitlements": [productId...]}.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {

    private static final String AUTH_TOKEN_KEY = "authToken";

    @Inject
    static JsonFactory _jsonFactory;

    @Inject
    OkHttpClient _httpClient;

    @Inject
    SettingsService _settingsService;

    @Inject
    AnalyticsTracker _analyticsTracker;

    private final SharedPreferences _preferences;

    private final String _bundleId;

    private final SignalFactory.SignalImpl<PropertyChange<AuthenticationProvider>> _changedSignal;

    /** The server's last answer for each product id asked about. */
    private final Map<String, Boolean> _entitlements = new ConcurrentHashMap<>();

    @Inject
    public EntitlementService(SignalFactory signalFactory, Context context) {
        _changedSignal = signalFactory.createSignal();
        _preferences = context.getSharedPreferences("entitlement", Context.MODE_PRIVATE);
        _bundleId = context.getPackageName();
    }

    @Override
    public boolean isAuthenticationUsingWebView() {
        return !Strings.isNullOrEmpty(getWebAuthenticationBaseURL());
    }

    /**
     * @return whether the server took the credentials; a wrong id or password gives false.
     * @throws ViewerException marked temporary when the server cannot be reached.
     */
    @Override
    public boolean authenticate(String authUsername, String authPassword, String nonce) throws Exception {
        FormBody.Builder form = new FormBody.Builder()
            .add("authId", authUsername)
            .add("password", authPassword);
        if (nonce != null) {
            form.add("nonce", nonce);
        }
        Request request = new Request.Builder().url(url("signin").build()).post(form.build()).build();
        String token;
        try (Response response = _httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                DpsLog.w(DpsLogCategory.AUTHENTICATION, "Sign in refused: %d", response.code());
                return false;
            }
            token = readString(response.body().byteStream(), AUTH_TOKEN_KEY);
        } catch (IOException e) {
            throw temporaryException("Sign in failed", e);
        }
        setAuthToken(token);
        return token != null;
    }

    @Override
    public void logout() {
        setAuthToken(null);
    }

    @Override
    public boolean isAuthenticated() {
        return getAuthToken() != null;
    }

    @Override
    public boolean isAuthenticationEnabled() {
        return Boolean.parseBoolean(_settingsService.getString("AuthenticationEnabled"));
    }

    @Override
    public Signal<PropertyChange<AuthenticationProvider>> getChangedSignal() {
        return _changedSignal;
    }

    public String getBundleId() {
        return _bundleId;
    }

    public String getWebAuthenticationBaseURL() {
        return _settingsService.getString("WebAuthenticationBaseURL");
    }

    /**
     * Whether the server said the reader is entitled to one of the products.
     */
    public boolean isEntitled(Collection<String> productIds) {
        if (productIds != null) {
            for (String productId : productIds) {
                if (Boolean.TRUE.equals(_entitlements.get(productId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forgets the products the server said the reader is not entitled to, so they are asked
     * about again.
     */
    public void clearNonEntitlements() {
        Iterator<Boolean> it = _entitlements.values().iterator();
        while (it.hasNext()) {
            if (!it.next()) {
                it.remove();
            }
        }
    }

    /**
     * Takes the token of a sign-in made in the web view, when the server has one for this device.
     */
    public void refreshProjectInfo() throws IOException {
        HttpUrl url = url("projectInfo").addQueryParameter("uuid", _analyticsTracker.getDeviceId()).build();
        try (Response response = _httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Project info refused: " + response.code());
            }
            String token = readString(response.body().byteStream(), AUTH_TOKEN_KEY);
            if (token != null) {
                setAuthToken(token);
            }
        }
    }

    /**
     * Asks the server which of the products the reader is entitled to.
     */
    public void refreshEntitlements(Collection<String> productIds) throws ViewerException {
        if (productIds == null) {
            productIds = Collections.emptySet();
        }
        HttpUrl.Builder url = url("entitlements");
        for (String productId : productIds) {
            url.addQueryParameter("productId", productId);
        }
        Request.Builder request = new Request.Builder().url(url.build());
        String token = getAuthToken();
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = _httpClient.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ViewerException(ViewerExceptionCode.BAD_RESPONSE, "Entitlements refused: " + response.code(), null);
            }
            Set<String> entitled = Entitlement.parseEntitledProductIds(response.body().byteStream());
            for (String productId : productIds) {
                _entitlements.put(productId, entitled.contains(productId));
            }
        } catch (IOException e) {
            throw temporaryException("Entitlement request failed", e);
        }
    }

    /**
     * Offers come from the app store, whose stand-in has none to show.
     */
    public void refreshOffers(ContentElement<?> element) {
        DpsLog.d(DpsLogCategory.ENTITLEMENT, "No store offers for %s", DpsLog.getName(element));
    }

    String getAuthToken() {
        return _preferences.getString(AUTH_TOKEN_KEY, null);
    }

    private void setAuthToken(String token) {
        boolean wasAuthenticated = isAuthenticated();
        _preferences.edit().putString(AUTH_TOKEN_KEY, token).commit();
        // Answers given for another reader no longer hold.
        _entitlements.clear();
        if (wasAuthenticated != (token != null)) {
            _changedSignal.dispatch(new PropertyChange<AuthenticationProvider>(this, "isAuthenticated",
                wasAuthenticated, token != null, null));
        }
    }

    private HttpUrl.Builder url(String path) {
        return HttpUrl.get(_settingsService.getString("EntitlementServiceUrl")).newBuilder()
            .addPathSegment(path)
            .addQueryParameter("bundleId", getBundleId());
    }

    private static ViewerException temporaryException(String message, IOException cause) {
        // A network failure has no response to give a code to.
        ViewerException e = new ViewerException(null, message, cause);
        e.temporary = true;
        return e;
    }

    private static String readString(InputStream in, String field) throws IOException {
        try (JsonParser parser = _jsonFactory.createParser(in)) {
            while (parser.nextToken() != null) {
                if (parser.getCurrentToken() == JsonToken.FIELD_NAME && field.equals(parser.getCurrentName())) {
                    return parser.nextToken() == JsonToken.VALUE_STRING ? parser.getText() : null;
                }
            }
        }
        return null;
    }
}
