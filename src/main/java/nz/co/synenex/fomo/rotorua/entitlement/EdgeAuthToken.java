package nz.co.synenex.fomo.rotorua.entitlement;

import java.io.Serializable;

/**
 * The edge authorization token that the delivery service hands out with an entity.
 */
public class EdgeAuthToken implements Serializable {

    private final String _token;
    private final Long _timestamp;
    private final Long _duration;
    private final String _scope;

    public EdgeAuthToken(String token, Long timestamp, Long duration, String scope) {
        _token = token;
        _timestamp = timestamp;
        _duration = duration;
        _scope = scope;
    }
}
