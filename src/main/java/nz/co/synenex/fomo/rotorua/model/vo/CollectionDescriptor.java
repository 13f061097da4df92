/*
 * Holds a collection's descriptor as it is received: its elements as entity descriptors with a
 * total count, a content visibility map keyed by string with its hash, and search and reading
 * position fields.
 */
package nz.co.synenex.fomo.rotorua.model.vo;

import java.util.List;
import java.util.Map;

public class CollectionDescriptor extends EntityDescriptor {
	public static class ContentVisibilityResponse {
		public String hash;
		public Map<String, Object> contentVisibilityMap;
	}

	public static class Elements {
		/**
		 * This is boxed, so it can be null when the count is absent.
		 */
		public Integer totalNumberOfItems;
		public List<EntityDescriptor> items;
	}

	public ContentVisibilityResponse contentVisibilityResponse;
	public Elements elements;
	public boolean isSearch;
	public String searchKeyword;
	public String openTo;
	public String readingPosition;
}
