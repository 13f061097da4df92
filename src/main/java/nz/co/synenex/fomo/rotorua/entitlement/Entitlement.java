package nz.co.synenex.fomo.rotorua.entitlement;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * The entitlement server's answer to an entitlement request:
 * {"entitlements": ["productId", ...]} lists the product ids the reader is entitled to.
 */
public class Entitlement {

    @Inject
    static JsonFactory _jsonFactory;

    /**
     * @return the entitled product ids of the answer; none when the answer lists none.
     */
    static Set<String> parseEntitledProductIds(InputStream in) throws IOException {
        Set<String> productIds = new HashSet<>();
        try (JsonParser parser = _jsonFactory.createParser(in)) {
            JsonToken token;
            while ((token = parser.nextToken()) != null) {
                if (token == JsonToken.FIELD_NAME && "entitlements".equals(parser.getCurrentName())
                        && parser.nextToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() == JsonToken.VALUE_STRING) {
                        productIds.add(parser.getText());
                    }
                }
            }
        }
        return productIds;
    }
}
