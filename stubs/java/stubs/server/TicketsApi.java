package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the tickets API that the tickets SDK calls under its base URL setting
 * (TmxGlobalConstants: {base}tmx/v1/...). It holds one fan's events, tickets and pending invites,
 * loaded from stubs/data/tickets/ (events.json, tickets.json, invites.json, terms_of_use.json), and
 * answers by the backend tokens the request carries: host events and orders need Access-Token-Host,
 * Archtics ones Access-Token-Archtics; a request with no token is refused with 401. Each area
 * registers its own routes (registerEvents, registerTickets, ...); the transfer, posting and assign
 * areas add theirs the same way and change the tickets held here.
 */
public final class TicketsApi {

    private static final String PREFIX = "(?:/.*)?";

    private final JsonArray events;
    private final JsonArray tickets;
    private final JsonArray invites;
    private final JsonObject terms;
    private String acceptedTermsVersion;

    public TicketsApi() throws IOException {
        events = JsonParser.parseString(StubServer.data("tickets/events.json")).getAsJsonObject().getAsJsonArray("events");
        tickets = JsonParser.parseString(StubServer.data("tickets/tickets.json")).getAsJsonObject().getAsJsonArray("tickets");
        invites = JsonParser.parseString(StubServer.data("tickets/invites.json")).getAsJsonArray();
        terms = JsonParser.parseString(StubServer.data("tickets/terms_of_use.json")).getAsJsonObject();
    }

    /** Registers every area of the tickets API. */
    public TicketsApi register(StubServer server) {
        registerEvents(server);
        registerTickets(server);
        registerInvites(server);
        registerTermsOfUse(server);
        return this;
    }

    /** GET events.json: the fan's events of the backends the request holds a token for. */
    public void registerEvents(StubServer server) {
        server.route("GET", PREFIX + "/events\\.json", this::events);
    }

    /**
     * GET events/securetickets.json?orderIds[]=..&eventIds[]=..: the tickets of the asked host orders
     * and Archtics events; an id with no tickets the fan may see comes back under "failed".
     * GET events/securetickets/{eventId}.json: the tickets of one event.
     */
    public void registerTickets(StubServer server) {
        server.route("GET", PREFIX + "/events/securetickets\\.json", this::secureTickets);
        server.route("GET", PREFIX + "/events/securetickets/([^/]+)\\.json", this::eventTickets);
    }

    /** GET member/invites.json: the transfers offered to the fan that are still pending. */
    public void registerInvites(StubServer server) {
        server.route("GET", PREFIX + "/member/invites\\.json", this::invites);
    }

    /**
     * GET member/account/termsOfUse.json: the current terms; POST member/account/termsOfUse/accept?version=V
     * records the fan's acceptance of that version, refused with 400 unless it is the current one.
     */
    public void registerTermsOfUse(StubServer server) {
        server.route("GET", PREFIX + "/member/account/termsOfUse\\.json", this::termsOfUse);
        server.route("POST", PREFIX + "/member/account/termsOfUse/accept", this::acceptTerms);
    }

    /** The terms version the fan accepted last, or null. */
    public synchronized String acceptedTermsVersion() {
        return acceptedTermsVersion;
    }

    private static boolean has(StubServer.Request r, String header) {
        String v = r.header(header);
        return v != null && !v.isEmpty();
    }

    private static boolean signedIn(StubServer.Request r) {
        return has(r, "Access-Token-Host") || has(r, "Access-Token-Archtics") || has(r, "Access-Token-Mfx");
    }

    private static StubServer.Response unauthorized() {
        return StubServer.Response.json(401, "{\"error\":\"not signed in\"}");
    }

    /** Whether the request's tokens reach the backend of an event (event_source) or ticket (source). */
    private static boolean visible(StubServer.Request r, JsonObject item) {
        String key = item.has("event_source") ? "event_source" : "source";
        String source = item.has(key) ? item.get(key).getAsString() : "ARCHTICS";
        return "HOST".equals(source) ? has(r, "Access-Token-Host") : has(r, "Access-Token-Archtics");
    }

    private synchronized StubServer.Response events(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : events) {
            if (visible(r, e.getAsJsonObject())) {
                out.add(e.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("events", out);
        body.add("alert_messages", new JsonArray());
        return StubServer.Response.json(body.toString());
    }

    private static Set<String> ids(StubServer.Request r, String param) {
        String v = r.query.get(param);
        Set<String> out = new HashSet<>();
        if (v != null) {
            for (String id : v.split(",")) {
                if (!id.isEmpty() && !"null".equals(id)) {
                    out.add(id);
                }
            }
        }
        return out;
    }

    private synchronized StubServer.Response secureTickets(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        Set<String> orderIds = ids(r, "orderIds[]");
        Set<String> eventIds = ids(r, "eventIds[]");
        JsonArray found = new JsonArray();
        Set<String> answered = new HashSet<>();
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            boolean host = "HOST".equals(t.get("source").getAsString());
            String key = host ? t.get("order_id").getAsString() : t.get("event_id").getAsString();
            if ((host ? orderIds : eventIds).contains(key) && visible(r, t)) {
                found.add(t.deepCopy());
                answered.add(key);
            }
        }
        JsonArray failed = new JsonArray();
        addFailed(failed, orderIds, answered, "ORDERS_API");
        addFailed(failed, eventIds, answered, "ARCHTICS");
        JsonObject body = new JsonObject();
        body.add("tickets", found);
        body.add("failed", failed);
        body.add("voided_orders", new JsonArray());
        return StubServer.Response.json(body.toString());
    }

    private static void addFailed(JsonArray failed, Set<String> asked, Set<String> answered, String service) {
        for (String id : asked) {
            if (!answered.contains(id)) {
                JsonObject f = new JsonObject();
                f.addProperty("service", service);
                f.addProperty("operation", "TICKETS");
                f.addProperty("ref_id", id);
                JsonObject status = new JsonObject();
                status.addProperty("status_code", 404);
                f.add("response_body", status);
                failed.add(f);
            }
        }
    }

    private synchronized StubServer.Response eventTickets(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        String eventId = r.groups.get(0);
        JsonArray found = new JsonArray();
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            if (eventId.equals(t.get("event_id").getAsString()) && visible(r, t)) {
                found.add(t.deepCopy());
            }
        }
        if (found.size() == 0) {
            return StubServer.Response.json(404, "{\"error\":\"no tickets for event " + eventId + "\"}");
        }
        JsonObject body = new JsonObject();
        body.add("tickets", found);
        return StubServer.Response.json(body.toString());
    }

    private synchronized StubServer.Response invites(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : invites) {
            JsonObject invite = e.getAsJsonObject();
            if ("PENDING".equals(invite.get("status").getAsString()) && visible(r, invite)) {
                out.add(invite.deepCopy());
            }
        }
        return StubServer.Response.json(out.toString());
    }

    private synchronized StubServer.Response termsOfUse(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        return StubServer.Response.json(terms.toString());
    }

    private synchronized StubServer.Response acceptTerms(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        String version = r.query.get("version");
        if (version == null || !version.equals(terms.get("version").getAsString())) {
            return StubServer.Response.json(400, "{\"error\":\"unknown terms version\"}");
        }
        acceptedTermsVersion = version;
        return StubServer.Response.json("{}");
    }
}
