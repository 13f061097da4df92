/*
 * Stand-in server: a small HTTP server (JDK HttpServer) on this machine in place of the delivery
 * service the viewer reads its content from. Not part of the app.
 *
 *     java -cp target/classes standin.server.StandInServer <port> <data folder> [<users file>]
 *
 * serves the delivery files of the data folder (the sample is stubs/standin/data), its preview
 * permissions (permissions.json) and logo redirects, and signs in the readers of the users file.
 */
package standin.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Properties;
import java.util.UUID;

public class StandInServer {
	private static final long TOKEN_SECONDS = 3600;

	private final File _data;
	private final Properties _contentTypes = new Properties();
	private final String _token = UUID.randomUUID().toString();
	private final HttpServer _server;

	/**
	 * @param users the users file of the readers who may sign in, or null for none
	 */
	public StandInServer(int port, File data, File users) throws IOException {
		_data = data;
		try (InputStream in = new FileInputStream(new File(data, "content-types.properties"))) {
			_contentTypes.load(in);
		}
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/publication/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serveDeliveryFile(exchange);
			}
		});
		_server.createContext("/permissions", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serveFile(exchange, new File(_data, "permissions.json"), "application/json");
			}
		});
		_server.createContext("/entitlement/", new EntitlementHandler(users));
	}

	public void start() {
		_server.start();
	}

	public void stop() {
		_server.stop(0);
	}

	/**
	 * /publication/{pub}[/{type}/{name}][;version={v}] is the file {data}/publication/{pub}[/{type}/{name}].json,
	 * whatever the version and query; the entity type gives its content type (content-types.properties).
	 * A file not modified after If-Modified-Since is answered with 304.
	 */
	private void serveDeliveryFile(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int params = path.indexOf(';');
		String[] parts = (params >= 0 ? path.substring(0, params) : path).substring(1).split("/");
		if (parts.length == 3 && parts[2].equals("logo")) {
			// A preview publication's logo: a redirect to its address, which carries the token.
			exchange.getResponseHeaders().set("Location", "http://localhost:" + _server.getAddress().getPort()
				+ "/logos/" + parts[1] + ".png?edgeAuthToken=" + _token);
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
			return;
		}
		File file = new File(_data, String.join("/", parts) + ".json");
		if (path.contains("..") || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		long modified = file.lastModified() / 1000 * 1000;
		Headers headers = exchange.getResponseHeaders();
		headers.set("Content-Type", _contentTypes.getProperty(parts.length > 2 ? parts[2] : "publication", "application/json"));
		headers.set("Last-Modified", httpDate(modified));
		headers.set("Date", httpDate(System.currentTimeMillis()));
		headers.set("x-dps-edgeauth-token", _token);
		headers.set("x-dps-edgeauth-expires-at", Long.toString(System.currentTimeMillis() / 1000 + TOKEN_SECONDS));
		headers.set("x-dps-edgeauth-scope", "/publication/" + parts[1]);
		String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
		if (since != null && modified <= parseHttpDate(since)) {
			exchange.sendResponseHeaders(304, -1);
			exchange.close();
			return;
		}
		serveFile(exchange, file, null);
	}

	/**
	 * Sends the file with a 200, or a 404 when there is none.
	 */
	private static void serveFile(HttpExchange exchange, File file, String contentType) throws IOException {
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		if (contentType != null) {
			exchange.getResponseHeaders().set("Content-Type", contentType);
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String httpDate(long millis) {
		return DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC));
	}

	/**
	 * The date in milliseconds, or -1 when it is not an HTTP date.
	 */
	private static long parseHttpDate(String date) {
		try {
			return ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
		} catch (DateTimeParseException e) {
			return -1;
		}
	}

	public static void main(String[] args) throws IOException {
		// The optional third argument is the users file (lines id:password).
		new StandInServer(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? new File(args[2]) : null).start();
		System.out.println("Stand-in server on http://localhost:" + args[0] + " serving " + args[1]);
	}
}
