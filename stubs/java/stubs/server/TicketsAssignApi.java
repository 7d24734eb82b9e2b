/*
 * Serves assign routes from a JSON array loaded once in the constructor and changed in place, so
 * every change lasts only as long as this object, and each route handler is synchronized on it. A
 * new assign is refused with 409 when any requested ticket already sits in a live (pending or
 * accepted) assign of the same event, so a ticket belongs to one live assign at most. A SELF
 * assign is accepted at once, while other assigns start pending until they are accepted,
 * cancelled, or given a new recipient, which puts them back to pending.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Stand-in for the tickets API's assign routes (the tickets SDK's assign feature): pending assigns
 * of the signed-in member, one assign's details, and accepting an assign; on the sender's side,
 * assigning tickets to the owner ("SELF") or to a recipient ("OTHER"), editing an assign's tickets
 * or recipient, and cancelling it. State lives in memory, loaded from stubs/data/tickets/assigns.json:
 * an accepted assign leaves the pending list, a ticket can be in one live assign only.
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
        server.route("POST", "(?:/.*)?/assigns\\.json", r -> create(JsonParser.parseString(r.body).getAsJsonObject()));
        server.route("DELETE", "(?:/.*)?/assign/([^/]+)\\.json", r -> cancel(r.groups.get(0), r.query.get("eventId")));
        server.route("PUT", "(?:/.*)?/assign/([^/]+)\\.json", r -> editTickets(r.groups.get(0), JsonParser.parseString(r.body).getAsJsonObject()));
        server.route("PUT", "(?:/.*)?/assign/([^/]+)/recipient\\.json", r -> editRecipient(r.groups.get(0), JsonParser.parseString(r.body).getAsJsonObject()));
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

    private synchronized StubServer.Response create(JsonObject request) {
        String eventId = request.get("event_id").getAsString();
        JsonArray tickets = new JsonArray();
        for (JsonElement t : request.getAsJsonArray("tickets")) {
            String id = t.getAsJsonObject().get("id").getAsString();
            if (heldBy(eventId, id) != null) {
                return StubServer.Response.json(409, "{\"error\":\"ticket " + id + " is already assigned\"}");
            }
            tickets.add(sentTicket(t.getAsJsonObject()));
        }
        JsonObject assign = new JsonObject();
        String assignId = "as-" + (3000 + assigns.size());
        boolean self = "SELF".equals(request.get("process").getAsString());
        assign.addProperty("assign_id", assignId);
        assign.addProperty("status", self ? "ACCEPTED" : "PENDING");
        assign.addProperty("process", request.get("process").getAsString());
        JsonObject event = new JsonObject();
        event.addProperty("event_id", eventId);
        assign.add("event", event);
        assign.add("tickets", tickets);
        if (request.has("recipient") && !request.get("recipient").isJsonNull()) {
            assign.add("recipient", request.get("recipient").deepCopy());
            assign.add("original_recipient", request.get("recipient").deepCopy());
        }
        assigns.add(assign);
        return StubServer.Response.json(reply(assign, assign.get("status").getAsString()));
    }

    private synchronized StubServer.Response cancel(String assignId, String eventId) {
        JsonObject a = find(assignId);
        if (a == null || eventId == null || !eventId.equals(eventIdOf(a))) {
            return StubServer.Response.json(404, "{\"error\":\"assign not found\"}");
        }
        a.addProperty("status", "CANCELLED");
        return new StubServer.Response(204, "application/json", new byte[0]);
    }

    private synchronized StubServer.Response editTickets(String assignId, JsonObject request) {
        JsonObject a = find(assignId);
        if (a == null || !request.get("event_id").getAsString().equals(eventIdOf(a)) || !live(a)) {
            return StubServer.Response.json(404, "{\"error\":\"assign not found\"}");
        }
        JsonArray kept = new JsonArray();
        for (JsonElement t : request.getAsJsonArray("tickets")) {
            JsonObject ticket = t.getAsJsonObject();
            String action = ticket.has("requested_action") ? ticket.get("requested_action").getAsString() : "assigned";
            if ("removed".equals(action)) continue;
            JsonObject holder = heldBy(eventIdOf(a), ticket.get("id").getAsString());
            if ("added".equals(action) && holder != null && holder != a) {
                return StubServer.Response.json(409, "{\"error\":\"ticket is already assigned\"}");
            }
            kept.add(sentTicket(ticket));
        }
        a.add("tickets", kept);
        return StubServer.Response.json(reply(a, a.get("status").getAsString()));
    }

    private synchronized StubServer.Response editRecipient(String assignId, JsonObject request) {
        JsonObject a = find(assignId);
        if (a == null || !live(a) || !request.has("recipient")) {
            return StubServer.Response.json(404, "{\"error\":\"assign not found\"}");
        }
        JsonObject recipient = request.getAsJsonObject("recipient");
        boolean backToOriginal = recipient.equals(a.get("original_recipient"));
        a.add("recipient", recipient.deepCopy());
        a.addProperty("status", "PENDING");
        return StubServer.Response.json(reply(a, backToOriginal ? "REASSIGN_TO_ORIGINAL_RECIPIENT_SUCCESS" : "REASSIGN_SUCCESS"));
    }

    /** The live assign of the event that holds the ticket, if any. */
    private JsonObject heldBy(String eventId, String ticketId) {
        for (JsonElement e : assigns) {
            JsonObject a = e.getAsJsonObject();
            if (!live(a) || !eventId.equals(eventIdOf(a)) || !a.has("tickets")) continue;
            for (JsonElement t : a.getAsJsonArray("tickets")) {
                JsonObject ticket = t.getAsJsonObject();
                if (ticket.has("id") && ticketId.equals(ticket.get("id").getAsString())) return a;
            }
        }
        return null;
    }

    private static boolean live(JsonObject assign) {
        String status = assign.get("status").getAsString();
        return "PENDING".equals(status) || "ACCEPTED".equals(status);
    }

    private static JsonObject sentTicket(JsonObject requested) {
        JsonObject t = new JsonObject();
        t.addProperty("id", requested.get("id").getAsString());
        t.addProperty("dependent", requested.has("is_dependant") && requested.get("is_dependant").getAsBoolean());
        return t;
    }

    private static String reply(JsonObject assign, String status) {
        String id = assign.get("assign_id").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("assign_id", id);
        out.addProperty("assign_url", "https://assign.invalid/a/" + id);
        out.addProperty("status", status);
        return out.toString();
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
