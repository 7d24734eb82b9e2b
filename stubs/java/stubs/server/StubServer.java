/*
 * A loopback HTTP server on a free port that records every request, then answers with the first
 * registered route whose method (null matches any) and whole-path regex both match, passing the
 * regex groups to the handler; when no route matches it answers a JSON 404, and a RuntimeException
 * or IOException becomes a JSON 500 naming the exception class. Data files are found by walking up
 * from the working directory to the first folder holding stubs/data.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers that the app and the SDK call: a small HTTP server on loopback. Each replaced
 * API registers its routes (method and path pattern) and answers from the data files under stubs/data,
 * computing what depends on the request. Tests and the start command start it on a free port and point
 * the code's base-URL setting at {@link #baseUrl()}.
 */
public final class StubServer implements AutoCloseable {

    /** One request: method, path, the path pattern's groups, query parameters, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final List<String> groups = new ArrayList<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(HttpExchange exchange, String body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** A reply: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        /** Extra response headers. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, String json) {
            return new Response(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(String json) {
            return json(200, json);
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<Request> received = new ArrayList<>();
    private HttpServer server;

    /** Adds a route; method null matches any, the path is a regular expression over the whole path. */
    public StubServer route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
        return this;
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests served so far, oldest first. */
    public synchronized List<Request> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The text of a data file under stubs/data. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir().resolve(name)), StandardCharsets.UTF_8);
    }

    public static Path dataDir() {
        Path here = Paths.get("").toAbsolutePath();
        while (here != null && !Files.isDirectory(here.resolve("stubs/data"))) {
            here = here.getParent();
        }
        return here == null ? Paths.get("stubs/data") : here.resolve("stubs/data");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            synchronized (this) {
                received.add(request);
            }
            response = Response.json(404, "{\"error\":\"not found\"}");
            for (Route route : routes) {
                Matcher m = route.path.matcher(request.path);
                if ((route.method == null || route.method.equalsIgnoreCase(request.method)) && m.matches()) {
                    for (int i = 1; i <= m.groupCount(); i++) {
                        request.groups.add(m.group(i));
                    }
                    response = route.handler.handle(request);
                    break;
                }
            }
        } catch (RuntimeException | IOException e) {
            response = Response.json(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
