package nz.co.synenex.fomo.rotorua.entitlement;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.Entity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes the delivery service requests that carry the signed-in reader's token.
 */
@Singleton
public class EntitlementHelper {

    @Inject
    OkHttpClient _httpClient;

    @Inject
    EntitlementService _entitlementService;

    @Inject
    public EntitlementHelper() {
    }

    /** A response and the URL it answers. The caller closes the response body. */
    public static class TokenResponse {
        public final String requestUrl;
        public final Response response;

        TokenResponse(String requestUrl, Response response) {
            this.requestUrl = requestUrl;
            this.response = response;
        }
    }

    /**
     * Fetches an entity's metadata, asking for its mime type.
     */
    public TokenResponse performMetadataHttpRequest(String url, Entity entity, String mimeType) throws IOException {
        return performBasicHttpRequest(url, entity, null, Collections.singletonMap("Accept", mimeType));
    }

    /**
     * Fetches the URL of the entity with the extra headers.
     */
    public TokenResponse performBasicHttpRequest(String url, Entity entity, Collection parentCollection,
            Map<String, String> additionalHeaders) throws IOException {
        DpsLog.v(DpsLogCategory.ENTITLEMENT, "Requesting %s for %s", url, DpsLog.getName(entity));
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        String token = _entitlementService.getAuthToken();
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return new TokenResponse(url, _httpClient.newCall(request.build()).execute());
    }
}
