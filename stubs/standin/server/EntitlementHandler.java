/*
 * Stand-in server, sign-in part: answers the viewer's entitlement endpoint (EntitlementServiceUrl,
 * http://localhost:8080/entitlement) in place of the real sign-in and entitlement service. Not part
 * of the app. The readers who may sign in are the lines "id:password" of a users file.
 *
 *     POST {path}/signin (form authId, password) gives {"authToken": ...} to a listed reader, else 401;
 *     GET {path}/entitlements gives {"entitlements": []}: no reader is entitled to anything;
 *     GET {path}/projectInfo gives {}: there is no web sign-in here, so no device has its token.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EntitlementHandler implements HttpHandler {
	private final Map<String, String> _users = new HashMap<String, String>();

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
			String password = _users.get(form.get("authId"));
			if (password != null && password.equals(form.get("password"))) {
				answer(exchange, 200, "{\"authToken\": \"" + UUID.randomUUID() + "\"}");
			} else {
				answer(exchange, 401, "{}");
			}
		} else if ("entitlements".equals(route)) {
			answer(exchange, 200, "{\"entitlements\": []}");
		} else if ("projectInfo".equals(route)) {
			answer(exchange, 200, "{}");
		} else {
			answer(exchange, 404, "{}");
		}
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

	private static void answer(HttpExchange exchange, int code, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
