package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Contentful Content Delivery API as the Contentful Java SDK (CDAClient) calls it:
 * GET {endpoint}spaces/{space}/environments/{env}/locales, .../content_types and .../entries, answered
 * from stubs/data/contentful/space.json (locales, content types, entries and assets of the space).
 * Entries are filtered by the content_type query; linked entries and assets are returned under
 * "includes" to the depth of the include query (default 1), as the SDK resolves links from there.
 * A request without a bearer token is refused (401) and an unknown resource type is 404.
 */
public final class ContentfulApi {
    private static final String PATH = "(?:/[^/]+)?/spaces/([^/]+)/environments/([^/]+)/([a-z_]+)";

    private ContentfulApi() {
    }

    public static void register(StubServer server) {
        server.route("GET", PATH, ContentfulApi::array);
    }

    static StubServer.Response array(StubServer.Request request) throws IOException {
        String auth = request.header("Authorization");
        // Only the Authorization header is read, so a token sent in the access_token query
        // parameter is refused here, though the Content Delivery API accepts it there as well.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            return StubServer.Response.json(401, "{\"sys\":{\"type\":\"Error\",\"id\":\"AccessTokenInvalid\"}}");
        }
        JsonObject space = JsonParser.parseString(StubServer.data("contentful/space.json")).getAsJsonObject();
        // The space and environment IDs in the path are never checked, so any IDs get the same
        // data, where the real API answers 404 for an unknown space.
        String type = request.groups.get(2);
        String locale = space.getAsJsonArray("locales").get(0).getAsJsonObject().get("code").getAsString();
        JsonArray items = new JsonArray();
        JsonObject includes = new JsonObject();
        switch (type) {
            case "locales":
                items = space.getAsJsonArray("locales");
                break;
            case "content_types":
                items = space.getAsJsonArray("contentTypes");
                break;
            case "entries": {
                String contentType = request.query.get("content_type");
                Map<String, JsonObject> linked = new LinkedHashMap<>();
                Map<String, JsonObject> all = new LinkedHashMap<>();
                for (JsonElement e : space.getAsJsonArray("entries")) {
                    all.put(e.getAsJsonObject().getAsJsonObject("sys").get("id").getAsString(), e.getAsJsonObject());
                }
                for (JsonElement e : space.getAsJsonArray("assets")) {
                    all.put(e.getAsJsonObject().getAsJsonObject("sys").get("id").getAsString(), e.getAsJsonObject());
                }
                for (JsonElement e : space.getAsJsonArray("entries")) {
                    JsonObject sys = e.getAsJsonObject().getAsJsonObject("sys");
                    String ct = sys.getAsJsonObject("contentType").getAsJsonObject("sys").get("id").getAsString();
                    if (contentType == null || contentType.equals(ct)) {
                        items.add(withLocale(e.getAsJsonObject(), locale));
                    }
                }
                String include = request.query.get("include");
                int depth = include == null ? 1 : Integer.parseInt(include);
                JsonArray level = items;
                for (int i = 0; i < depth; i++) {
                    JsonArray next = new JsonArray();
                    for (JsonElement e : level) {
                        collectLinks(e.getAsJsonObject().get("fields"), all, linked, next);
                    }
                    level = next;
                }
                JsonArray entries = new JsonArray();
                JsonArray assets = new JsonArray();
                for (JsonObject o : linked.values()) {
                    String t = o.getAsJsonObject("sys").get("type").getAsString();
                    ("Asset".equals(t) ? assets : entries).add(withLocale(o, locale));
                }
                includes.add("Entry", entries);
                includes.add("Asset", assets);
                break;
            }
            default:
                return StubServer.Response.json(404, "{\"sys\":{\"type\":\"Error\",\"id\":\"NotFound\"}}");
        }
        JsonObject body = new JsonObject();
        JsonObject sys = new JsonObject();
        sys.addProperty("type", "Array");
        body.add("sys", sys);
        body.addProperty("total", items.size());
        // Any skip and limit queries are ignored and every match comes back in one answer, unlike
        // the real API, which pages the items by those parameters.
        body.addProperty("skip", 0);
        body.addProperty("limit", 1000);
        body.add("items", items);
        body.add("includes", includes);
        return StubServer.Response.json(body.toString());
    }

    /** Adds each linked resource found in the value (not yet collected) to linked and to next. */
    private static void collectLinks(JsonElement value, Map<String, JsonObject> all, Map<String, JsonObject> linked, JsonArray next) {
        if (value == null || value.isJsonNull() || value.isJsonPrimitive()) {
            return;
        }
        if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                collectLinks(e, all, linked, next);
            }
            return;
        }
        JsonObject object = value.getAsJsonObject();
        JsonObject sys = object.getAsJsonObject("sys");
        if (sys != null && "Link".equals(sys.get("type").getAsString())) {
            String id = sys.get("id").getAsString();
            JsonObject target = all.get(id);
            if (target != null && !linked.containsKey(id)) {
                linked.put(id, target);
                next.add(target);
            }
            return;
        }
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            collectLinks(e.getValue(), all, linked, next);
        }
    }

    /** The resource as delivered in one locale: its sys names the locale its fields are in. */
    private static JsonObject withLocale(JsonObject resource, String locale) {
        JsonObject copy = resource.deepCopy();
        copy.getAsJsonObject("sys").addProperty("locale", locale);
        return copy;
    }
}
