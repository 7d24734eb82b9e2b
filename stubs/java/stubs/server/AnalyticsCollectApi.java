package stubs.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain stand-in for the analytics collection endpoint the SDK's voltron unit posts hits to: accepts a
 * form-encoded hit that names its protocol version (v) and type (t), refuses anything else.
 */
public final class AnalyticsCollectApi {

    private AnalyticsCollectApi() {
    }

    public static StubServer register(StubServer server) {
        server.route("POST", "/collect", request -> {
            Map<String, String> hit = form(request.body);
            // A hit lacking v=1 or t gets 400 here, while the public collection endpoint answers
            // every hit, malformed or not, with 200.
            if (!"1".equals(hit.get("v")) || hit.get("t") == null) {
                return StubServer.Response.json(400, "{\"error\":\"hit needs v=1 and t\"}");
            }
            return new StubServer.Response(200, "image/gif", new byte[0]);
        });
        return server;
    }

    /** The fields of a form-encoded body. */
    public static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return fields;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
