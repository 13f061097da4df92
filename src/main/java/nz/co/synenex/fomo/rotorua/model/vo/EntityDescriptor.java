package nz.co.synenex.fomo.rotorua.model.vo;

import java.util.List;
import java.util.Map;

/**
 * An entity as the delivery service describes it. The edge auth fields come from the response
 * headers, not from the JSON.
 */
public class EntityDescriptor {
	public String entityType;
	public String entityId;
	public String entityName;
	public String version;
	public String selfHref;
	public String latestVersionHref;
	public String accessState;
	public List<String> productIds;
	public String lastModified;
	public Map<String, LinkDescriptor> links;

	public String edgeAuthToken;
	public Long edgeAuthTokenExpiration;
	public String edgeAuthTokenScope;
	public long edgeAuthTokenTimestamp;
	public long edgeAuthTokenDuration;
}
