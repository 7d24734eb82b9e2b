package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Stand-in for the tickets API's assign routes (the tickets SDK's assign feature): pending assigns
 * of the signed-in member, one assign's details, and accepting an assign. State lives in memory,
 * loaded from stubs/data/tickets/assigns.json: an accepted assign leaves the pending list.
 */
public final class TicketsAssignApi {

    private final JsonArray assigns;

    public TicketsAssignApi() throws IOException {
        assigns = JsonParser.parseString(StubServer.data("tickets/assigns.json")).getAsJsonArray();
    }

    /** Registers the routes on the server; paths may carry any prefix before the API's own path. */
    public TicketsAssignApi register(StubServer server) {
        server.route("GET", "(?:/.*)?/assigns/pending\\.json", r -> pending());
        server.route("GET", "(?:/.*)?/member/assigns/([^/]+)/events/([^/]+)\\.json", r -> details(r.groups.get(0), r.groups.get(1)));
        server.route("PATCH", "(?:/.*)?/assign/([^/]+)\\.json", r -> accept(r.groups.get(0), r.query.get("eventId")));
        return this;
    }

    /** The current status of an assign, or null when there is none with that id. */
    public synchronized String status(String assignId) {
        JsonObject a = find(assignId);
        return a == null ? null : a.get("status").getAsString();
    }

    private synchronized StubServer.Response pending() {
        JsonArray out = new JsonArray();
        for (JsonElement e : assigns) {
            JsonObject a = e.getAsJsonObject();
            if ("PENDING".equals(a.get("status").getAsString())) {
                JsonObject copy = a.deepCopy();
                copy.remove("tickets");
                out.add(copy);
            }
        }
        return StubServer.Response.json(out.toString());
    }

    private synchronized StubServer.Response details(String assignId, String eventId) {
        JsonObject a = find(assignId);
        if (a == null || !eventId.equals(eventIdOf(a))) {
            return StubServer.Response.json(404, "{\"error\":\"assign not found\"}");
        }
        JsonObject body = a.getAsJsonObject("event").deepCopy();
        body.add("tickets", a.get("tickets").deepCopy());
        body.addProperty("ticket_count", a.getAsJsonArray("tickets").size());
        for (String list : new String[]{"host_order_ids", "host_orders", "child_event_ids", "event_images",
                "related_event_ids", "encoded_host_order_ids"}) {
            if (!body.has(list)) body.add(list, new JsonArray());
        }
        return StubServer.Response.json(new Gson().toJson(body));
    }

    private synchronized StubServer.Response accept(String assignId, String eventId) {
        JsonObject a = find(assignId);
        if (a == null || eventId == null || !eventId.equals(eventIdOf(a))) {
            return StubServer.Response.json(404, "{\"error\":\"assign not found\"}");
        }
        if (!"PENDING".equals(a.get("status").getAsString())) {
            return StubServer.Response.json(409, "{\"error\":\"assign is " + a.get("status").getAsString() + "\"}");
        }
        a.addProperty("status", "ACCEPTED");
        return StubServer.Response.json("{\"assign_id\":\"" + assignId + "\",\"status\":\"ACCEPTED\"}");
    }

    private JsonObject find(String assignId) {
        for (JsonElement e : assigns) {
            if (assignId.equals(e.getAsJsonObject().get("assign_id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static String eventIdOf(JsonObject assign) {
        return assign.getAsJsonObject("event").get("event_id").getAsString();
    }
}
