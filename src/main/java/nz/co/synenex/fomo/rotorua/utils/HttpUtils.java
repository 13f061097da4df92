package nz.co.synenex.fomo.rotorua.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.model.enums.EntityType;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the delivery service and the checks of their responses.
 */
@Singleton
public class HttpUtils {
	private static final Pattern TEMPLATE_EXPRESSION = Pattern.compile("\\{([?&]?)([^}]*)\\}");

	@Inject
	OkHttpClient _httpClient;
	@Inject
	SettingsService _settingsService;

	@Inject
	public HttpUtils() {
	}

	public Request.Builder createRequestBuilder() {
		return new Request.Builder();
	}

	public OkHttpClient getHttpClient() {
		return _httpClient;
	}

	/**
	 * Whether the response is of the mime type: the same type, with each of the type's parameters.
	 */
	public boolean isContentTypeValid(Response response, String mimeType) {
		String contentType = response.header("Content-Type");
		if (contentType == null || mimeType == null) {
			return false;
		}
		String[] expected = mimeType.toLowerCase().split(";");
		Set<String> actual = new HashSet<String>();
		for (String part : contentType.toLowerCase().split(";")) {
			actual.add(part.trim());
		}
		for (String part : expected) {
			if (!actual.contains(part.trim())) {
				return false;
			}
		}
		return contentType.toLowerCase().split(";")[0].trim().equals(expected[0].trim());
	}

	/**
	 * The response's Date header in milliseconds, or 0 when it has none.
	 */
	public long getMillisecondsFromDateHeader(Response response) {
		Date date = response.headers().getDate("Date");
		return date != null ? date.getTime() : 0;
	}

	/**
	 * The href of the latest version of the named entity of the settings' publication, in the
	 * segment.
	 */
	public String createGetEntityHref(EntityType type, String name, String segmentName) {
		String href;
		if (type == EntityType.PUBLICATION) {
			href = "/publication/" + name;
		} else {
			String typeName = type == EntityType.VIEW || type == EntityType.FILTERED_COLLECTION ? "collection"
					: Character.toLowerCase(type.toString().charAt(0)) + type.toString().substring(1);
			href = "/publication/" + _settingsService.getString("PublicationId") + "/" + typeName + "/" + name;
		}
		return segmentName != null ? href + "?deviceSegment=" + encode(segmentName) : href;
	}

	/**
	 * Expands the URI template's {name}, {?name,...} and {&name,...} expressions with the
	 * variables; a variable without a value is left out.
	 */
	public String expandTemplates(String template, Map<String, String> vars) {
		if (template == null) {
			return null;
		}
		Matcher matcher = TEMPLATE_EXPRESSION.matcher(template);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String operator = matcher.group(1);
			StringBuilder expansion = new StringBuilder();
			for (String name : matcher.group(2).split(",")) {
				String value = vars.get(name.trim());
				if (value == null) {
					continue;
				}
				if (operator.isEmpty()) {
					expansion.append(expansion.length() == 0 ? "" : ",").append(encode(value));
				} else {
					expansion.append(expansion.length() == 0 ? operator : "&").append(name.trim()).append('=').append(encode(value));
				}
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(expansion.toString()));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
