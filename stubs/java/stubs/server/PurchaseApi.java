package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the market sites that serve an event's purchase pages (the page the purchase SDK
 * shows in its web view, and the status check it makes first). Answers from
 * stubs/data/purchase/events.json and the page template event.html: a known event id gives its page
 * with its offers, in the requested language; an unknown one gives 404. Only the app-view pages
 * (f_appview=true) are served.
 */
public final class PurchaseApi {

    private PurchaseApi() {
    }

    /** Registers the routes on the server (any method, so the status check's HEAD is answered too). */
    public static StubServer register(StubServer server) {
        server.route(null, "/event/([^/]+)", PurchaseApi::event);
        return server;
    }

    private static StubServer.Response event(StubServer.Request request) throws IOException {
        StubServer.Response page = eventPage(request);
        // A status check (HEAD) gets the status alone.
        return "HEAD".equalsIgnoreCase(request.method) ? new StubServer.Response(page.status, page.contentType, new byte[0]) : page;
    }

    private static StubServer.Response eventPage(StubServer.Request request) throws IOException {
        if (!"true".equals(request.query.get("f_appview"))) {
            return html(400, "<p>Only the app view is served here.</p>");
        }
        String id = request.groups.get(0);
        JsonArray events = JsonParser.parseString(StubServer.data("purchase/events.json")).getAsJsonArray();
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            if (id.equalsIgnoreCase(event.get("id").getAsString())) {
                return html(200, page(event, request.query.getOrDefault("language", "en-us")));
            }
        }
        return html(404, "<p>No event " + escape(id) + ".</p>");
    }

    private static String page(JsonObject event, String language) throws IOException {
        StringBuilder offers = new StringBuilder();
        for (JsonElement element : event.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            offers.append("<li>").append(escape(offer.get("type").getAsString())).append(": ")
                .append(String.format(java.util.Locale.ROOT, "%.2f", offer.get("price").getAsDouble())).append("</li>");
        }
        return StubServer.data("purchase/event.html")
            .replace("{{language}}", escape(language))
            .replace("{{name}}", escape(event.get("name").getAsString()))
            .replace("{{id}}", escape(event.get("id").getAsString()))
            .replace("{{offers}}", offers.toString());
    }

    private static StubServer.Response html(int status, String body) {
        return new StubServer.Response(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
