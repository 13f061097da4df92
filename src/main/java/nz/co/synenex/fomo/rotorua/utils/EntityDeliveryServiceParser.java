/*
 * Turns a delivery service JSON response into EntityDescriptor objects in two passes. readValue
 * builds plain maps, lists, strings, longs, doubles and booleans from the Jackson tokens, and
 * toDescriptor copies those onto the descriptor subclass chosen by entityType. describeHref then
 * fills the fields the body left empty. Collection items and object lists inside links recurse
 * through toDescriptors. Any IO or runtime failure leaves parseEntity as an
 * EntityDeliveryServiceParserException, and the parser is closed whether or not parsing succeeds.
 */
package nz.co.synenex.fomo.rotorua.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.model.enums.EntityType;
import nz.co.synenex.fomo.rotorua.model.vo.CardTemplateDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicBannerDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicContentDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.LayoutDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.LinkDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.PublicationDescriptor;

/**
 * Parses the delivery service's JSON into descriptors. An entity is an object whose fields are
 * named as the descriptor's fields, with its links as "_links": {rel: {"href": ...}}; "self"
 * gives the self href and "latestVersion" the latest version href. An object with only an
 * "href" stands for the entity at that href, "/publication/{publication}[/{type}/{name}]
 * [;version={version}]", which also gives whatever the object leaves out.
 */
@Singleton
public class EntityDeliveryServiceParser {
	private static final String VERSION = ";version=";

	@Inject
	JsonFactory _jsonFactory;

	@Inject
	public EntityDeliveryServiceParser() {
	}

	public EntityDescriptor parseEntity(InputStream json) throws EntityDeliveryServiceParserException {
		JsonParser jp = null;
		try {
			jp = _jsonFactory.createParser(json);
			// This moves to the first token, because readValue starts on the token of the value it
			// reads.
			jp.nextToken();
			Object value = readValue(jp);
			// A top-level array or scalar is refused; nested values may be of any kind.
			if (!(value instanceof Map)) {
				throw new JsonParseException(jp, "The response is not an object");
			}
			return toDescriptor(asMap(value));
		} catch (IOException | RuntimeException e) {
			throw new EntityDeliveryServiceParserException("Unable to parse the entity: " + e.getMessage(), e);
		} finally {
			// jp is still null when createParser itself threw.
			if (jp != null) {
				try {
					jp.close();
				} catch (IOException e) {
					// nothing more can be done with the stream
				}
			}
		}
	}

	public EntityDescriptor parseDynamicBanner(InputStream json) throws EntityDeliveryServiceParserException {
		EntityDescriptor descriptor = parseEntity(json);
		// The type comes from entityType, or from the self href when entityType is absent; any
		// other type is rejected and named in the message.
		if (!(descriptor instanceof DynamicBannerDescriptor)) {
			throw new EntityDeliveryServiceParserException("Not a dynamic banner: " + descriptor.entityType, null);
		}
		return descriptor;
	}

	/**
	 * Turns the absolute expiry of the edge auth token (seconds since the epoch, by the server's
	 * clock) into a duration from the request's local time.
	 */
	public void convertEdgeAuthTokenExpirationToTimestampAndDuration(EntityDescriptor descriptor, long requestTimestampMillis,
			long serverDateMillis) {
		// The local request time is stored even when there is no expiration.
		descriptor.edgeAuthTokenTimestamp = requestTimestampMillis;
		if (descriptor.edgeAuthTokenExpiration != null) {
			// The server's Date is preferred so the two clocks are not mixed, and 0 (no header)
			// falls back to local time. E.g. an expiry of 1000 s and a server time of 400,000 ms
			// give 600,000 ms; an expiry already passed gives 0.
			long serverNow = serverDateMillis > 0 ? serverDateMillis : requestTimestampMillis;
			descriptor.edgeAuthTokenDuration = Math.max(0, descriptor.edgeAuthTokenExpiration * 1000 - serverNow);
		}
	}

	/**
	 * Fills what the descriptor leaves out from the href of its entity.
	 */
	public static void describeHref(EntityDescriptor descriptor, String href) {
		if (href == null) {
			return;
		}
		// Only null fields are filled, so values from the JSON body win over the href.
		if (descriptor.selfHref == null) {
			descriptor.selfHref = href;
		}
		String path = href;
		// The query is cut off first, so a deviceSegment parameter never ends up in the version or
		// the name.
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		String version = null;
		int versionStart = path.indexOf(VERSION);
		if (versionStart >= 0) {
			version = path.substring(versionStart + VERSION.length());
			path = path.substring(0, versionStart);
		}
		// E.g. "/publication/p1/article/a1;version=3" gives the parts [publication, p1, article,
		// a1] and the version "3".
		String[] parts = path.replaceAll("^/+|/+$", "").split("/");
		if (parts.length < 2 || !"publication".equals(parts[0])) {
			return;
		}
		// Two or three parts mean the publication itself, so "/publication/p1" gives type
		// publication, name p1 and id "urn:p1"; four or more name a child, and parts past the
		// fourth are ignored.
		boolean isPublication = parts.length < 4;
		if (descriptor.entityType == null) {
			descriptor.entityType = isPublication ? "publication" : parts[2];
		}
		if (descriptor.entityName == null) {
			descriptor.entityName = isPublication ? parts[1] : parts[3];
		}
		if (descriptor.entityId == null) {
			// For the example above the child id is "urn:p1:article:a1".
			descriptor.entityId = isPublication ? "urn:" + parts[1] : "urn:" + parts[1] + ":" + parts[2] + ":" + parts[3];
		}
		if (descriptor.version == null) {
			descriptor.version = version;
		}
	}

	private static Object readValue(JsonParser jp) throws IOException {
		// Each call reads one value from the current token and stops on that value's last token,
		// which the caller's nextToken then steps past.
		JsonToken token = jp.getCurrentToken();
		if (token == null) {
			throw new JsonParseException(jp, "Unexpected end of input");
		}
		switch (token) {
			case START_OBJECT:
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				// The object loop ends on END_OBJECT. A repeated field name replaces the earlier
				// value.
				while (jp.nextToken() == JsonToken.FIELD_NAME) {
					String name = jp.getCurrentName();
					jp.nextToken();
					map.put(name, readValue(jp));
				}
				return map;
			case START_ARRAY:
				List<Object> list = new ArrayList<Object>();
				// Input that ends inside an array fails in the recursive call with the
				// end-of-input error.
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					list.add(readValue(jp));
				}
				return list;
			case VALUE_STRING:
				return jp.getText();
			case VALUE_NUMBER_INT:
				// Integers come back as Long and decimals as Double, so callers test for Number.
				return jp.getLongValue();
			case VALUE_NUMBER_FLOAT:
				return jp.getDoubleValue();
			case VALUE_TRUE:
				return Boolean.TRUE;
			case VALUE_FALSE:
				return Boolean.FALSE;
			case VALUE_NULL:
				return null;
			default:
				throw new JsonParseException(jp, "Unexpected token " + token);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> asMap(Object value) {
		// A value that is not a map gives null, which callers treat as absent.
		return value instanceof Map ? (Map<String, Object>) value : null;
	}

	private static String string(Map<String, Object> map, String name) {
		Object value = map.get(name);
		// A non-null value of any kind becomes text, e.g. the number 3 gives "3".
		return value != null ? value.toString() : null;
	}

	private static boolean bool(Map<String, Object> map, String name) {
		// Only a JSON true counts; a missing field, false or the string "true" all give false.
		return Boolean.TRUE.equals(map.get(name));
	}

	private static EntityDescriptor createDescriptor(String entityType) {
		EntityType type = EntityType.parse(entityType);
		// An unparsed type still yields a plain EntityDescriptor, so the type alone never fails
		// the parse.
		if (type == null) {
			return new EntityDescriptor();
		}
		switch (type) {
			case PUBLICATION:
				return new PublicationDescriptor();
			case VIEW:
			case FILTERED_COLLECTION:
				return new CollectionDescriptor();
			case LAYOUT:
				return new LayoutDescriptor();
			case CARD_TEMPLATE:
				return new CardTemplateDescriptor();
			case ARTICLE:
				return new DynamicContentDescriptor();
			case DYNAMIC_BANNER:
				return new DynamicBannerDescriptor();
			default:
				return new EntityDescriptor();
		}
	}

	private static EntityDescriptor toDescriptor(Map<String, Object> map) {
		// Links are read first because the self href may be needed to find the type before the
		// subclass is chosen.
		Map<String, LinkDescriptor> links = map.get("_links") instanceof Map ? toLinks(asMap(map.get("_links"))) : null;
		LinkDescriptor self = links != null ? links.get("self") : null;
		// Without a self link, a bare "href" field (a reference object) serves as the self href.
		String selfHref = self != null ? self.href : string(map, "href");
		String entityType = string(map, "entityType");
		if (entityType == null) {
			// This throwaway descriptor is only used to read the type out of the href.
			EntityDescriptor fromHref = new EntityDescriptor();
			describeHref(fromHref, selfHref);
			entityType = fromHref.entityType;
		}

		EntityDescriptor descriptor = createDescriptor(entityType);
		// The raw type string is kept even when it maps to a plain EntityDescriptor.
		descriptor.entityType = entityType;
		descriptor.entityId = string(map, "entityId");
		descriptor.entityName = string(map, "entityName");
		descriptor.version = string(map, "version");
		descriptor.links = links;
		LinkDescriptor latest = links != null ? links.get("latestVersion") : null;
		descriptor.latestVersionHref = latest != null ? latest.href : null;
		descriptor.accessState = string(map, "accessState");
		descriptor.lastModified = string(map, "lastModified");
		if (map.get("productIds") instanceof List) {
			descriptor.productIds = new ArrayList<String>();
			for (Object productId : (List<?>) map.get("productIds")) {
				// Only string entries are kept.
				if (productId instanceof String) {
					descriptor.productIds.add((String) productId);
				}
			}
		}
		// This runs after the body fields are copied, so the href only fills what the body left
		// null.
		describeHref(descriptor, selfHref);

		if (descriptor instanceof CollectionDescriptor) {
			CollectionDescriptor collection = (CollectionDescriptor) descriptor;
			collection.isSearch = bool(map, "isSearch");
			collection.searchKeyword = string(map, "searchKeyword");
			collection.openTo = string(map, "openTo");
			collection.readingPosition = string(map, "readingPosition");
			Map<String, Object> visibility = asMap(map.get("contentVisibilityResponse"));
			if (visibility != null) {
				collection.contentVisibilityResponse = new CollectionDescriptor.ContentVisibilityResponse();
				collection.contentVisibilityResponse.hash = string(visibility, "hash");
				collection.contentVisibilityResponse.contentVisibilityMap = asMap(visibility.get("contentVisibilityMap"));
			}
			// Every collection descriptor gets an Elements object, even when the response has no
			// elements.
			collection.elements = new CollectionDescriptor.Elements();
			Map<String, Object> elements = asMap(map.get("elements"));
			if (elements != null && elements.get("items") instanceof List) {
				collection.elements.items = toDescriptors((List<?>) elements.get("items"));
			}
			Object total = elements != null ? elements.get("totalNumberOfItems") : null;
			// A missing or non-numeric total falls back to the number of items parsed, e.g. three
			// item objects give 3; with no items it is 0.
			collection.elements.totalNumberOfItems = total instanceof Number ? ((Number) total).intValue()
					: collection.elements.items != null ? collection.elements.items.size() : 0;
		}
		if (descriptor instanceof DynamicContentDescriptor) {
			((DynamicContentDescriptor) descriptor).isFitToScreen = bool(map, "isFitToScreen");
			((DynamicContentDescriptor) descriptor).isHtml = bool(map, "isHtml");
		}
		return descriptor;
	}

	private static List<EntityDescriptor> toDescriptors(List<?> values) {
		List<EntityDescriptor> descriptors = new ArrayList<EntityDescriptor>();
		for (Object value : values) {
			// Entries that are not objects are dropped, so the result can be shorter than the JSON
			// array.
			if (value instanceof Map) {
				descriptors.add(toDescriptor(asMap(value)));
			}
		}
		return descriptors;
	}

	/**
	 * Each link's href, and its other fields as otherData; a list of objects there is a list of
	 * descriptors.
	 */
	private static Map<String, LinkDescriptor> toLinks(Map<String, Object> map) {
		Map<String, LinkDescriptor> links = new HashMap<String, LinkDescriptor>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Map<String, Object> linkMap = asMap(entry.getValue());
			if (linkMap == null) {
				continue;
			}
			LinkDescriptor link = new LinkDescriptor();
			link.href = string(linkMap, "href");
			link.otherData = new HashMap<String, Object>();
			for (Map.Entry<String, Object> field : linkMap.entrySet()) {
				if (!"href".equals(field.getKey())) {
					Object value = field.getValue();
					// Only the first element is checked. A non-empty list that starts with an
					// object becomes descriptors, with non-object entries dropped; other values
					// are kept as read.
					boolean isObjectList = value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) instanceof Map;
					link.otherData.put(field.getKey(), isObjectList ? toDescriptors((List<?>) value) : value);
				}
			}
			// The keys are the link relations, such as self and latestVersion, which toDescriptor
			// looks up.
			links.put(entry.getKey(), link);
		}
		return links;
	}
}
