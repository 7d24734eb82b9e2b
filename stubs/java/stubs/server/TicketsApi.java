package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the tickets API that the tickets SDK calls under its base URL setting
 * (TmxGlobalConstants: {base}tmx/v1/...). It holds one fan's events, tickets and pending invites,
 * loaded from stubs/data/tickets/ (events.json, tickets.json, invites.json, invite_offers.json, terms_of_use.json,
 * postings.json, gameday_headers.json: the game-day headers sent with every events answer), and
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
    /** The game-day headers sent with the fan's events. */
    private final JsonObject gameDayHeaders;
    /** The tickets each invite offers, by invite id. */
    private final JsonObject inviteOffers;
    /** Host invite acceptances in progress, by polling key: invite_id, started (ms), polling_rate (ms). */
    private final Map<String, JsonObject> acceptances = new HashMap<>();
    private int pollingKeys;
    /** How long a host invite's acceptance takes, told to the client as its polling rate. */
    static final long ACCEPT_POLLING_RATE_MS = 1000;
    /** Transfers sent from the fan's tickets, by transfer id; status pending or cancelled. */
    private final Map<String, JsonObject> transfers = new LinkedHashMap<>();
    private int transferCount;
    /** How long a host transfer takes, told to the client as its polling rate. */
    static final long TRANSFER_POLLING_RATE_S = 1;
    /** The fan's resale postings, by posting id; a cancelled one keeps its entry with status CANCELLED. */
    private final Map<String, JsonObject> postings = new LinkedHashMap<>();

    public TicketsApi() throws IOException {
        events = JsonParser.parseString(StubServer.data("tickets/events.json")).getAsJsonObject().getAsJsonArray("events");
        tickets = JsonParser.parseString(StubServer.data("tickets/tickets.json")).getAsJsonObject().getAsJsonArray("tickets");
        invites = JsonParser.parseString(StubServer.data("tickets/invites.json")).getAsJsonArray();
        terms = JsonParser.parseString(StubServer.data("tickets/terms_of_use.json")).getAsJsonObject();
        gameDayHeaders = JsonParser.parseString(StubServer.data("tickets/gameday_headers.json")).getAsJsonObject();
        inviteOffers = JsonParser.parseString(StubServer.data("tickets/invite_offers.json")).getAsJsonObject();
        for (JsonElement e : JsonParser.parseString(StubServer.data("tickets/postings.json")).getAsJsonArray()) {
            JsonObject posting = e.getAsJsonObject();
            posting.addProperty("status", "POSTED");
            postings.put(posting.get("posting_id").getAsString(), posting);
        }
    }

    /** Registers every area of the tickets API. */
    public TicketsApi register(StubServer server) {
        registerEvents(server);
        registerTickets(server);
        registerInvites(server);
        registerInAppTransfer(server);
        registerTransfers(server);
        registerTermsOfUse(server);
        registerPostings(server);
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
     * The in-app transfer of a pending invite. GET member/invites/{inviteId}/events/{eventId}.json: the
     * invite's event (name, date, venue of the event held here) with the tickets the invite offers for it
     * and their count. PATCH member/invites/{inviteId}.json {"status":"accepted"[,"event_id","order_id"]}:
     * accepts it; an Archtics invite at once (its tickets join the fan's), a host invite, which must name
     * its event and order, answers a polling key and rate (ms). GET member/invites/accept/{pollingKey}.json:
     * the host acceptance's transferStatus, ACCEPTED until the rate has passed since the acceptance, then
     * COMPLETED (the tickets and the order join the fan's), or FAILED when the invite expired meanwhile.
     */
    public void registerInAppTransfer(StubServer server) {
        server.route("GET", PREFIX + "/member/invites/accept/([^/]+)\\.json", this::acceptance);
        server.route("GET", PREFIX + "/member/invites/([^/]+)/events/([^/]+)\\.json", this::inviteEvent);
        server.route("PATCH", PREFIX + "/member/invites/([^/]+)\\.json", this::acceptInvite);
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
            if (visible(r, e.getAsJsonObject()) && heldBy(r, e.getAsJsonObject())) {
                out.add(startingIn(e.getAsJsonObject().deepCopy()));
            }
        }
        JsonObject body = new JsonObject();
        body.add("events", out);
        body.add("alert_messages", new JsonArray());
        StubServer.Response reply = StubServer.Response.json(body.toString());
        for (Map.Entry<String, JsonElement> h : gameDayHeaders.entrySet()) {
            reply.header(h.getKey(), h.getValue().getAsString());
        }
        return reply;
    }

    /** Whether an event listing "member_ids" is one of the signed-in member's ("access-ID" token of its backend). */
    private static boolean heldBy(StubServer.Request r, JsonObject event) {
        if (!event.has("member_ids")) {
            return true;
        }
        String token = r.header("HOST".equals(string(event, "event_source")) ? "Access-Token-Host" : "Access-Token-Archtics");
        return token != null && event.getAsJsonArray("member_ids").contains(new JsonPrimitive(token.replaceFirst("^access-", "")));
    }

    /** An event given "starts_in_hours" starts that many hours from now (its datetime_utc is set from the clock). */
    private static JsonObject startingIn(JsonObject event) {
        if (event.has("starts_in_hours")) {
            Instant start = Instant.now().plus(Duration.ofHours(event.get("starts_in_hours").getAsLong())).truncatedTo(ChronoUnit.SECONDS);
            event.getAsJsonObject("event_date").addProperty("datetime_utc", start.toString());
        }
        return event;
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
                found.add(withPosting(t));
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
                found.add(withPosting(t));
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

    private static StubServer.Response notFound(String what) {
        return StubServer.Response.json(404, "{\"error\":\"" + what + " not found\"}");
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private JsonObject invite(String inviteId) {
        for (JsonElement e : invites) {
            if (inviteId.equals(string(e.getAsJsonObject(), "_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The pending invite with that id whose backend the request holds a token for, or null. */
    private JsonObject pendingInvite(StubServer.Request r, String inviteId) {
        JsonObject invite = invite(inviteId);
        return invite != null && "PENDING".equals(string(invite, "status")) && visible(r, invite) ? invite : null;
    }

    /** Whether the invite is for the event, by its id or its host event id. */
    private static boolean invitedTo(JsonObject invite, String eventId) {
        for (JsonElement e : invite.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (eventId.equals(string(event, "_id")) || eventId.equals(string(event, "hostEventId"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject event(String eventId) {
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject();
            if (eventId.equals(string(event, "event_id")) || eventId.equals(string(event, "host_event_id"))) {
                return event;
            }
        }
        return null;
    }

    private JsonArray offers(JsonObject invite) {
        JsonArray offered = inviteOffers.getAsJsonArray(string(invite, "_id"));
        return offered == null ? new JsonArray() : offered;
    }

    private static boolean expired(JsonObject invite) {
        String expiry = string(invite, "expirationDatetime");
        return expiry != null && Instant.parse(expiry).isBefore(Instant.now());
    }

    private synchronized StubServer.Response inviteEvent(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        JsonObject invite = pendingInvite(r, r.groups.get(0));
        String eventId = r.groups.get(1);
        if (invite == null || !invitedTo(invite, eventId)) {
            return notFound("invite");
        }
        JsonObject event = event(eventId);
        if (event == null) {
            return notFound("event");
        }
        JsonArray offered = new JsonArray();
        for (JsonElement e : offers(invite)) {
            if (event.get("event_id").getAsString().equals(string(e.getAsJsonObject(), "event_id"))) {
                offered.add(e.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        for (String key : new String[] {"name", "event_image", "streaming_event", "event_date", "venue"}) {
            if (event.has(key)) {
                body.add(key, event.get(key).deepCopy());
            }
        }
        body.addProperty("ticket_count", offered.size());
        body.add("tickets", offered);
        return StubServer.Response.json(body.toString());
    }

    private synchronized StubServer.Response acceptInvite(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        JsonObject invite = pendingInvite(r, r.groups.get(0));
        if (invite == null) {
            return notFound("invite");
        }
        JsonElement parsed = r.body.isEmpty() ? null : JsonParser.parseString(r.body);
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (!"accepted".equals(string(body, "status"))) {
            return StubServer.Response.json(400, "{\"error\":\"status must be accepted\"}");
        }
        if (expired(invite)) {
            return StubServer.Response.json(409, "{\"error\":\"invite expired\"}");
        }
        if (!"HOST".equals(string(invite, "source"))) {
            complete(invite);
            return StubServer.Response.json("{}");
        }
        String eventId = string(body, "event_id");
        if (eventId == null || !invitedTo(invite, eventId) || !String.valueOf(string(invite, "orderId")).equals(string(body, "order_id"))) {
            return StubServer.Response.json(400, "{\"error\":\"event_id and order_id must name the invite's event and order\"}");
        }
        invite.addProperty("status", "ACCEPTING");
        String key = "ACC-" + (++pollingKeys);
        JsonObject acceptance = new JsonObject();
        acceptance.addProperty("invite_id", string(invite, "_id"));
        acceptance.addProperty("started", System.currentTimeMillis());
        acceptance.addProperty("polling_rate", ACCEPT_POLLING_RATE_MS);
        acceptances.put(key, acceptance);
        JsonObject out = new JsonObject();
        out.addProperty("polling_key", key);
        out.addProperty("polling_rate", ACCEPT_POLLING_RATE_MS);
        return StubServer.Response.json(out.toString());
    }

    private synchronized StubServer.Response acceptance(StubServer.Request r) {
        String key = r.groups.get(0);
        JsonObject acceptance = acceptances.get(key);
        if (acceptance == null) {
            return notFound("polling key");
        }
        JsonObject invite = invite(acceptance.get("invite_id").getAsString());
        if (!visible(r, invite)) {
            return unauthorized();
        }
        String status;
        if ("ACCEPTED".equals(string(invite, "status"))) {
            status = "COMPLETED";
        } else if ("EXPIRED".equals(string(invite, "status")) || expired(invite)) {
            invite.addProperty("status", "EXPIRED");
            status = "FAILED";
        } else if (System.currentTimeMillis() - acceptance.get("started").getAsLong() >= acceptance.get("polling_rate").getAsLong()) {
            complete(invite);
            status = "COMPLETED";
        } else {
            status = "ACCEPTED";
        }
        JsonObject out = new JsonObject();
        out.addProperty("transferStatus", status);
        out.addProperty("polling_key", key);
        out.add("polling_rate", acceptance.get("polling_rate"));
        out.add("invite_id", acceptance.get("invite_id"));
        out.add("source", invite.get("source"));
        return StubServer.Response.json(out.toString());
    }

    /** The invite is accepted: its tickets join the fan's, and a host order joins its event's orders. */
    private void complete(JsonObject invite) {
        invite.addProperty("status", "ACCEPTED");
        for (JsonElement e : offers(invite)) {
            JsonObject ticket = e.getAsJsonObject().deepCopy();
            tickets.add(ticket);
            JsonObject event = event(ticket.get("event_id").getAsString());
            if (event == null) {
                continue;
            }
            event.addProperty("count_ticket", (event.has("count_ticket") ? event.get("count_ticket").getAsInt() : 0) + 1);
            String orderId = string(ticket, "order_id");
            if ("HOST".equals(string(ticket, "source")) && orderId != null) {
                if (!event.has("host_order_ids")) {
                    event.add("host_order_ids", new JsonArray());
                    event.add("host_orders", new JsonArray());
                }
                JsonArray orderIds = event.getAsJsonArray("host_order_ids");
                if (!orderIds.contains(new JsonPrimitive(orderId))) {
                    orderIds.add(orderId);
                    JsonObject order = new JsonObject();
                    order.addProperty("order_id", orderId);
                    event.getAsJsonArray("host_orders").add(order);
                }
            }
        }
    }

    /**
     * Sending and cancelling transfers of the fan's tickets. POST transfers.json?orderId=.. (or
     * mfa/transfers.json, which also needs the x-tmx-dvt device token, else 403) with the tickets
     * (ticket_ids, or seat_transfer_ids) of one host order or Archtics event and a recipient (first and
     * last name, email or phone): the tickets, which must be AVAILABLE, become TRANSFER PENDING to that
     * recipient under a new transfer id. An Archtics transfer answers COMPLETED; a host one answers
     * ACCEPTED with a polling key and its rate in the x-tmx-host-transfer-polling-rate-seconds header,
     * and GET transfers/initiated/{pollingKey}.json answers COMPLETED (FAILED once the transfer was
     * cancelled): a host server completes a transfer within the rate it announces, the client polls only
     * after that rate, and this stand-in can't see the client's clock. GET transfers.json?eventId=E or
     * ?orderIds[]=O: the transfers still pending of that event or those orders. DELETE
     * transfers/{transferId}.json?orderId=.. cancels a pending transfer of that order or event: its
     * tickets are AVAILABLE again.
     */
    public void registerTransfers(StubServer server) {
        server.route("POST", PREFIX + "/transfers\\.json", this::initiateTransfer);
        server.route("GET", PREFIX + "/transfers\\.json", this::transferDetails);
        server.route("GET", PREFIX + "/transfers/initiated/([^/]+)\\.json", this::transferPolling);
        server.route("DELETE", PREFIX + "/transfers/([^/]+)\\.json", this::cancelTransfer);
    }

    private static StubServer.Response badRequest(String why) {
        return StubServer.Response.json(400, "{\"error\":\"" + why + "\"}");
    }

    private static boolean hostTicket(JsonObject ticket) {
        return "HOST".equals(string(ticket, "source"));
    }

    /** The order a transfer request names a ticket by: the host order, or the Archtics event. */
    private static String transferOrderOf(JsonObject ticket) {
        String ref = string(ticket, "ref_order_id");
        return hostTicket(ticket) ? (ref != null ? ref : string(ticket, "order_id")) : string(ticket, "event_id");
    }

    private static Set<String> strings(JsonObject body, String key) {
        Set<String> out = new HashSet<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private synchronized StubServer.Response initiateTransfer(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        if (r.path.endsWith("/mfa/transfers.json") && !has(r, "x-tmx-dvt")) {
            return StubServer.Response.json(403, "{\"error\":\"device verification token required\"}");
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return badRequest("malformed transfer");
        }
        JsonObject recipient = body.has("recipient") && body.get("recipient").isJsonObject() ? body.getAsJsonObject("recipient") : null;
        if (recipient == null || blank(string(recipient, "first_name")) || blank(string(recipient, "last_name"))
                || blank(string(recipient, "email")) && blank(string(recipient, "phone"))) {
            return badRequest("recipient needs a name and an email or phone");
        }
        String orderId = r.query.get("orderId");
        Set<String> ticketIds = strings(body, "ticket_ids");
        Set<String> seatTransferIds = strings(body, "seat_transfer_ids");
        JsonArray sent = new JsonArray();
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            if (ticketIds.remove(string(t, "ticket_id")) | seatTransferIds.remove(string(t, "seat_transfer_id"))) {
                if (!visible(r, t) || orderId == null || !orderId.equals(transferOrderOf(t))) {
                    return badRequest("ticket " + string(t, "ticket_id") + " is not in order " + orderId);
                }
                if (!"AVAILABLE".equals(string(t, "transfer_status"))) {
                    return badRequest("ticket " + string(t, "ticket_id") + " can't be transferred");
                }
                sent.add(t);
            }
        }
        ticketIds.remove(null);
        seatTransferIds.remove(null);
        if (sent.size() == 0 || !ticketIds.isEmpty() || !seatTransferIds.isEmpty()) {
            return badRequest("unknown tickets");
        }
        String transferId = "TR-" + ++transferCount;
        String date = Instant.now().toString();
        JsonObject first = sent.get(0).getAsJsonObject();
        JsonObject transfer = new JsonObject();
        transfer.addProperty("transfer_id", transferId);
        transfer.addProperty("status", "pending");
        transfer.addProperty("transfer_date", date);
        transfer.addProperty("recipient", string(recipient, "first_name") + " " + string(recipient, "last_name"));
        String refOrderId = string(first, "ref_order_id");
        transfer.addProperty("ref_order_id", refOrderId != null ? refOrderId : string(first, "order_id"));
        transfer.addProperty("section_label", string(first, "section_label"));
        transfer.addProperty("row_label", string(first, "row_label"));
        transfer.addProperty("start_seat_number", string(first, "seat_label"));
        transfer.addProperty("end_seat_number", sent.size() > 1 ? string(sent.get(sent.size() - 1).getAsJsonObject(), "seat_label") : "");
        transfer.addProperty("ticket_count", sent.size());
        JsonArray seats = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("transfer_status", "TRANSFER PENDING");
            t.addProperty("transfer_id", transferId);
            t.addProperty("transfer_date", date);
            t.add("recipient", transfer.get("recipient"));
            JsonObject seat = new JsonObject();
            for (String key : new String[] {"ticket_id", "section_label", "row_label", "seat_label"}) {
                seat.addProperty(key, string(t, key));
            }
            seats.add(seat);
        }
        transfer.add("tickets", seats);
        // Kept for the lookups, not sent back by them.
        transfer.addProperty("order_key", transferOrderOf(first));
        transfer.addProperty("event_id", string(first, "event_id"));
        transfer.addProperty("source", string(first, "source"));
        transfers.put(transferId, transfer);

        JsonObject reply = new JsonObject();
        reply.addProperty("transfer_url", "http://" + r.header("Host") + "/transfers/" + transferId);
        reply.addProperty("transferReference", transferId);
        if (!hostTicket(first)) {
            reply.addProperty("transferStatus", "COMPLETED");
            return StubServer.Response.json(reply.toString());
        }
        reply.addProperty("transferStatus", "ACCEPTED");
        reply.addProperty("pollingKey", "TP-" + transferId);
        return StubServer.Response.json(reply.toString())
                .header("x-tmx-host-transfer-polling-rate-seconds", String.valueOf(TRANSFER_POLLING_RATE_S));
    }

    private synchronized StubServer.Response transferPolling(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        String key = r.groups.get(0);
        JsonObject transfer = key.startsWith("TP-") ? transfers.get(key.substring(3)) : null;
        if (transfer == null || !visible(r, transfer)) {
            return notFound("transfer");
        }
        String status = "cancelled".equals(string(transfer, "status")) ? "FAILED" : "COMPLETED";
        return StubServer.Response.json("{\"transferStatus\":\"" + status + "\"}");
    }

    private synchronized StubServer.Response transferDetails(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        String eventId = r.query.get("eventId");
        Set<String> orderIds = ids(r, "orderIds[]");
        JsonArray out = new JsonArray();
        for (JsonObject transfer : transfers.values()) {
            boolean asked = eventId != null ? eventId.equals(string(transfer, "event_id")) : orderIds.contains(string(transfer, "ref_order_id"));
            if (asked && "pending".equals(string(transfer, "status")) && visible(r, transfer)) {
                JsonObject copy = transfer.deepCopy();
                copy.remove("order_key");
                copy.remove("event_id");
                copy.remove("source");
                out.add(copy);
            }
        }
        return StubServer.Response.json(out.toString());
    }

    private synchronized StubServer.Response cancelTransfer(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        JsonObject transfer = transfers.get(r.groups.get(0));
        if (transfer == null || !visible(r, transfer) || !"pending".equals(string(transfer, "status"))) {
            return notFound("pending transfer");
        }
        if (!string(transfer, "order_key").equals(r.query.get("orderId"))) {
            return badRequest("transfer " + r.groups.get(0) + " is not of order " + r.query.get("orderId"));
        }
        transfer.addProperty("status", "cancelled");
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            if (r.groups.get(0).equals(string(t, "transfer_id"))) {
                t.addProperty("transfer_status", "AVAILABLE");
                t.remove("transfer_id");
                t.remove("transfer_date");
                t.remove("recipient");
            }
        }
        return StubServer.Response.json("{\"transferStatus\":\"COMPLETED\"}");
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

    /**
     * The fan's tickets listed for resale. A ticket in a posting still POSTED answers, in the ticket
     * calls, posting_status POSTED with its posting (id, listing date); other tickets as they are.
     * GET postings/postings?event_id=E (Archtics): the event's postings still POSTED, each with its
     * price and tickets. DELETE postings/{postingId}: cancels a POSTED posting of the backend whose
     * token the request holds; its tickets are no longer listed (404 for an unknown or ended posting).
     */
    public void registerPostings(StubServer server) {
        server.route("GET", PREFIX + "/postings/postings", this::eventPostings);
        server.route("DELETE", PREFIX + "/postings/([^/]+)", this::cancelPosting);
    }

    /** The live posting that lists the ticket, or null. */
    private JsonObject postingOf(JsonObject ticket) {
        String ticketId = string(ticket, "ticket_id");
        for (JsonObject posting : postings.values()) {
            if ("POSTED".equals(string(posting, "status")) && strings(posting, "ticket_ids").contains(ticketId)) {
                return posting;
            }
        }
        return null;
    }

    /** A copy of the ticket as the ticket calls answer it: with its posting while it is listed. */
    private JsonObject withPosting(JsonObject ticket) {
        JsonObject copy = ticket.deepCopy();
        JsonObject posting = postingOf(ticket);
        if (posting != null) {
            copy.addProperty("posting_status", "POSTED");
            copy.addProperty("posting_id", string(posting, "posting_id"));
            JsonObject summary = new JsonObject();
            summary.addProperty("posting_id", string(posting, "posting_id"));
            summary.addProperty("add_datetime", string(posting, "add_datetime"));
            copy.add("posting", summary);
        }
        return copy;
    }

    private synchronized StubServer.Response eventPostings(StubServer.Request r) {
        if (!has(r, "Access-Token-Archtics")) {
            return unauthorized();
        }
        String eventId = r.query.get("event_id");
        JsonArray out = new JsonArray();
        for (JsonObject posting : postings.values()) {
            if (!"POSTED".equals(string(posting, "status")) || !String.valueOf(eventId).equals(string(posting, "event_id"))
                    || !visible(r, posting)) {
                continue;
            }
            JsonArray listed = new JsonArray();
            for (JsonElement e : tickets) {
                JsonObject t = e.getAsJsonObject();
                if (posting == postingOf(t)) {
                    JsonObject ticket = withPosting(t);
                    ticket.addProperty("seat_posting_id", string(posting, "posting_id") + "-" + string(t, "ticket_id"));
                    ticket.addProperty("ticket_source", string(t, "source"));
                    listed.add(ticket);
                }
            }
            JsonObject item = new JsonObject();
            for (String key : new String[] {"posting_id", "status", "add_datetime", "ticket_price"}) {
                item.add(key, posting.get(key).deepCopy());
            }
            item.add("tickets", listed);
            out.add(item);
        }
        return StubServer.Response.json(out.toString());
    }

    private synchronized StubServer.Response cancelPosting(StubServer.Request r) {
        if (!signedIn(r)) {
            return unauthorized();
        }
        JsonObject posting = postings.get(r.groups.get(0));
        if (posting == null || !"POSTED".equals(string(posting, "status")) || !visible(r, posting)) {
            return notFound("posting");
        }
        posting.addProperty("status", "CANCELLED");
        return StubServer.Response.json("{}");
    }
}
