/*
 * Stand-in server, sign-in part: answers the viewer's entitlement endpoint (EntitlementServiceUrl,
 * http://localhost:8080/entitlement) in place of the real sign-in and entitlement service. Not part
 * of the app. The readers who may sign in are the lines "id:password" of a users file.
 *
 *     POST {path}/signin (form authId, password) gives {"authToken": ...} to a listed reader, else 401;
 *     GET {path}/entitlements gives {"entitlements": []}: no reader is entitled to anything;
 *     GET {path}/webauth (uuid, redirectUrl, ...) gives a plain sign-in page, a form for id and password;
 *     POST {path}/webauth (form authId, password, uuid, redirectUrl) records a token for the uuid of a listed
 *         reader and redirects to the redirectUrl, else redirects to it with errorCode and errorMessage;
 *     GET {path}/projectInfo (uuid) gives {"authToken": ...} once that uuid signed in on the web, else {}.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntitlementHandler implements HttpHandler {
	private static final Pattern QUERY_EXPRESSION = Pattern.compile("\\{\\?([^}]*)\\}");

	private final Map<String, String> _users = new HashMap<String, String>();
	/** The token of each uuid that signed in on the web. */
	private final Map<String, String> _webTokens = new HashMap<String, String>();

	/**
	 * @param users the users file, or null for none
	 */
	public EntitlementHandler(File users) throws IOException {
		if (users != null) {
			for (String line : Files.readAllLines(users.toPath(), StandardCharsets.UTF_8)) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					_users.put(line.substring(0, colon).trim(), line.substring(colon + 1));
				}
			}
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String route = path.substring(path.lastIndexOf('/') + 1);
		if ("signin".equals(route) && "POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (isReader(form)) {
				answer(exchange, 200, "{\"authToken\": \"" + UUID.randomUUID() + "\"}");
			} else {
				answer(exchange, 401, "{}");
			}
		} else if ("entitlements".equals(route)) {
			answer(exchange, 200, "{\"entitlements\": []}");
		} else if ("webauth".equals(route) && "POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Map<String, String> error = new HashMap<String, String>();
			if (isReader(form)) {
				_webTokens.put(form.get("uuid"), UUID.randomUUID().toString());
			} else {
				error.put("errorCode", "error");
				error.put("errorMessage", "Wrong id or password");
			}
			exchange.getResponseHeaders().set("Location", expandQuery(form.get("redirectUrl"), error));
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		} else if ("webauth".equals(route)) {
			Map<String, String> query = parseQuery(exchange);
			String page = "<html><body><form method=\"post\" action=\"webauth\">"
					+ "<input type=\"hidden\" name=\"uuid\" value=\"" + escape(query.get("uuid")) + "\">"
					+ "<input type=\"hidden\" name=\"redirectUrl\" value=\"" + escape(query.get("redirectUrl")) + "\">"
					+ "<p>Id <input name=\"authId\"></p><p>Password <input type=\"password\" name=\"password\"></p>"
					+ "<p><button type=\"submit\">Sign in</button></p></form></body></html>";
			send(exchange, 200, "text/html; charset=utf-8", page);
		} else if ("projectInfo".equals(route)) {
			Map<String, String> query = parseQuery(exchange);
			String token = _webTokens.get(query.get("uuid"));
			answer(exchange, 200, token != null ? "{\"authToken\": \"" + token + "\"}" : "{}");
		} else {
			answer(exchange, 404, "{}");
		}
	}

	/**
	 * Whether the form's authId and password are those of a reader of the users file.
	 */
	private boolean isReader(Map<String, String> form) {
		String password = _users.get(form.get("authId"));
		return password != null && password.equals(form.get("password"));
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static Map<String, String> parseQuery(HttpExchange exchange) {
		String query = exchange.getRequestURI().getRawQuery();
		return parseForm(query != null ? query : "");
	}

	/**
	 * The URL with its {?name,...} expression expanded with those of the values it names.
	 */
	private static String expandQuery(String url, Map<String, String> values) {
		Matcher matcher = QUERY_EXPRESSION.matcher(url != null ? url : "");
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			StringBuilder query = new StringBuilder();
			for (String name : matcher.group(1).split(",")) {
				if (values.containsKey(name)) {
					query.append(query.length() == 0 ? "?" : "&").append(name).append('=')
							.append(URLEncoder.encode(values.get(name), StandardCharsets.UTF_8).replace("+", "%20"));
				}
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(query.toString()));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	private static String escape(String value) {
		return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void answer(HttpExchange exchange, int code, String json) throws IOException {
		send(exchange, code, "application/json", json);
	}

	private static void send(HttpExchange exchange, int code, String contentType, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
