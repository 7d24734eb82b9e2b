package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Stand-in for the Discovery API (events, attractions, venues, classifications) and the web
 * header-config endpoint that the category search reads. Answers from stubs/data/discovery/*.json,
 * applying the request's ids, filters, sort and paging; every Discovery call needs a non-empty apikey.
 */
public final class DiscoveryApi {

    private DiscoveryApi() {
    }

    /** Registers the routes on the server. */
    public static StubServer register(StubServer server) {
        server.route("GET", "/discovery/v2/events", r -> search(r, "events.json", "events", eventFilter(r)));
        server.route("GET", "/discovery/v2/events/([^/]+)", r -> byId(r, "events.json"));
        server.route("GET", "/discovery/v2/attractions", r -> search(r, "attractions.json", "attractions", entityFilter(r, "attractionId")));
        server.route("GET", "/discovery/v2/attractions/([^/]+)", r -> byId(r, "attractions.json"));
        server.route("GET", "/discovery/v2/venues", r -> search(r, "venues.json", "venues", venueFilter(r)));
        server.route("GET", "/discovery/v2/venues/([^/]+)", r -> byId(r, "venues.json"));
        server.route("GET", "/discovery/v2/classifications", r -> search(r, "classifications.json", "classifications", classificationFilter(r)));
        server.route("GET", "/discovery/v2/classifications/([^/]+)", r -> byId(r, "classifications.json"));
        server.route("GET", "/api/config/header", DiscoveryApi::header);
        return server;
    }

    private static StubServer.Response header(StubServer.Request request) throws IOException {
        JsonObject all = JsonParser.parseString(StubServer.data("discovery/header.json")).getAsJsonObject();
        String language = request.query.getOrDefault("language", "en-us").toLowerCase(Locale.ROOT);
        JsonElement config = all.get(language);
        return config == null ? error(404, "no header for language " + language) : StubServer.Response.json(config.toString());
    }

    private static StubServer.Response byId(StubServer.Request request, String file) throws IOException {
        if (!hasKey(request)) {
            return error(401, "Invalid ApiKey");
        }
        String id = request.groups.get(0);
        for (JsonElement item : load(file)) {
            if (id.equals(string(item.getAsJsonObject(), "id"))) {
                return StubServer.Response.json(item.toString());
            }
        }
        return error(404, "Resource not found with provided criteria (locale=en-us, id=" + id + ")");
    }

    private static StubServer.Response search(StubServer.Request request, String file, String key,
                                              Predicate<JsonObject> filter) throws IOException {
        if (!hasKey(request)) {
            return error(401, "Invalid ApiKey");
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement item : load(file)) {
            if (filter.test(item.getAsJsonObject())) {
                matches.add(item.getAsJsonObject());
            }
        }
        sort(matches, request.query.get("sort"));
        int size = intParam(request, "size", 20);
        int page = intParam(request, "page", 0);
        // Deep paging is never refused here, unlike the live Discovery API, which rejects a
        // request whose size times page reaches 1000.
        if (size <= 0 || page < 0) {
            return error(400, "Invalid paging: page=" + page + ", size=" + size);
        }
        JsonObject body = new JsonObject();
        int from = Math.min(page * size, matches.size());
        int to = Math.min(from + size, matches.size());
        if (from < to) {
            JsonArray items = new JsonArray();
            matches.subList(from, to).forEach(items::add);
            JsonObject embedded = new JsonObject();
            embedded.add(key, items);
            body.add("_embedded", embedded);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("size", size);
        pageInfo.addProperty("totalElements", matches.size());
        pageInfo.addProperty("totalPages", (matches.size() + size - 1) / size);
        pageInfo.addProperty("number", page);
        body.add("page", pageInfo);
        return StubServer.Response.json(body.toString());
    }

    /** id, keyword, attractionId, venueId, classificationId, countryCode, startDateTime, endDateTime, includeTest. */
    private static Predicate<JsonObject> eventFilter(StubServer.Request r) {
        Predicate<JsonObject> base = entityFilter(r, null);
        List<String> venueIds = list(r, "venueId");
        String country = r.query.get("countryCode");
        String start = r.query.get("startDateTime");
        String end = r.query.get("endDateTime");
        return e -> {
            if (!base.test(e)) {
                return false;
            }
            JsonObject embedded = e.has("_embedded") ? e.getAsJsonObject("_embedded") : new JsonObject();
            if (!venueIds.isEmpty() && !anyId(embedded, "venues", venueIds)) {
                return false;
            }
            if (country != null && !anyCountry(embedded, country)) {
                return false;
            }
            List<String> attractionIds = list(r, "attractionId");
            if (!attractionIds.isEmpty() && !anyId(embedded, "attractions", attractionIds)) {
                return false;
            }
            String dateTime = startDateTime(e);
            return (start == null || (dateTime != null && dateTime.compareTo(start) >= 0))
                    && (end == null || (dateTime != null && dateTime.compareTo(end) <= 0));
        };
    }

    private static Predicate<JsonObject> venueFilter(StubServer.Request r) {
        Predicate<JsonObject> base = entityFilter(r, "venueId");
        String country = r.query.get("countryCode");
        return v -> base.test(v) && (country == null || country.equalsIgnoreCase(path(v, "country", "countryCode")));
    }

    private static Predicate<JsonObject> classificationFilter(StubServer.Request r) {
        List<String> ids = list(r, "id");
        String keyword = r.query.get("keyword");
        return c -> (ids.isEmpty() || ids.contains(path(c, "segment", "id")))
                && (keyword == null || contains(path(c, "segment", "name"), keyword));
    }

    /** Filters every entity type shares: id list, its own id list, host id, keyword, classification, test flag. */
    private static Predicate<JsonObject> entityFilter(StubServer.Request r, String ownIdParam) {
        List<String> ids = new ArrayList<>(list(r, "id"));
        if (ownIdParam != null) {
            ids.addAll(list(r, ownIdParam));
        }
        String hostId = r.query.get("hostId");
        String keyword = r.query.get("keyword");
        List<String> classificationIds = list(r, "classificationId");
        boolean includeTest = "yes".equals(r.query.get("includeTest"));
        return e -> (ids.isEmpty() || ids.contains(string(e, "id")))
                && (hostId == null || hostId.equals(path(e, "references", "ticketmaster"))
                    || hostId.equals(path(e, "references", "ticketmaster-uk")))
                && (keyword == null || contains(string(e, "name"), keyword))
                && (classificationIds.isEmpty() || anyClassification(e, classificationIds))
                && (includeTest || !e.has("test") || !e.get("test").getAsBoolean());
    }

    private static void sort(List<JsonObject> items, String sort) {
        if (sort == null) {
            return;
        }
        Comparator<JsonObject> order;
        if (sort.startsWith("name")) {
            order = Comparator.comparing(o -> String.valueOf(string(o, "name")));
        } else if (sort.startsWith("date")) {
            order = Comparator.comparing(o -> String.valueOf(startDateTime(o)));
        } else {
            return;
        }
        items.sort(sort.endsWith(",desc") ? order.reversed() : order);
    }

    private static boolean anyClassification(JsonObject e, List<String> ids) {
        if (!e.has("classifications")) {
            return false;
        }
        for (JsonElement c : e.getAsJsonArray("classifications")) {
            JsonObject o = c.getAsJsonObject();
            for (String level : new String[]{"segment", "genre", "subGenre", "type", "subType"}) {
                if (ids.contains(path(o, level, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean anyId(JsonObject embedded, String key, List<String> ids) {
        if (!embedded.has(key)) {
            return false;
        }
        for (JsonElement item : embedded.getAsJsonArray(key)) {
            if (ids.contains(string(item.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyCountry(JsonObject embedded, String country) {
        if (!embedded.has("venues")) {
            return false;
        }
        for (JsonElement venue : embedded.getAsJsonArray("venues")) {
            if (country.equalsIgnoreCase(path(venue.getAsJsonObject(), "country", "countryCode"))) {
                return true;
            }
        }
        return false;
    }

    private static String startDateTime(JsonObject event) {
        JsonObject dates = event.has("dates") ? event.getAsJsonObject("dates") : null;
        return dates == null ? null : path(dates, "start", "dateTime");
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static boolean hasKey(StubServer.Request request) {
        String key = request.query.get("apikey");
        return key != null && !key.isEmpty();
    }

    private static int intParam(StubServer.Request request, String name, int fallback) {
        String value = request.query.get(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<String> list(StubServer.Request request, String name) {
        String value = request.query.get(name);
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> out = new ArrayList<>();
        for (String part : Arrays.asList(value.split(","))) {
            out.add(part.trim());
        }
        return out;
    }

    private static String path(JsonObject object, String first, String second) {
        if (object == null || !object.has(first) || !object.get(first).isJsonObject()) {
            return null;
        }
        return string(object.getAsJsonObject(first), second);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray load(String file) throws IOException {
        return JsonParser.parseString(StubServer.data("discovery/" + file)).getAsJsonArray();
    }

    private static StubServer.Response error(int status, String detail) {
        JsonObject fault = new JsonObject();
        fault.addProperty("detail", detail);
        fault.addProperty("status", status);
        return StubServer.Response.json(status, fault.toString());
    }
}
