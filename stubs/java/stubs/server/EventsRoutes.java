package stubs.server;

import java.io.IOException;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the venue's events API (app.api.EventFeedApi): GET {base}events?format=json and
 * {base}alerts?format=json, answered from stubs/data/app/events.json and alerts.json. Times in the data
 * are written as "@now+SECONDS" (or "@now-SECONDS") and become epoch seconds relative to the request,
 * so "today", "live" and "over" hold whenever a test runs. Any other format is refused with 400.
 */
public final class EventsRoutes {
    private static final Pattern NOW = Pattern.compile("\"@now([+-]\\d+)\"");

    private EventsRoutes() {
    }

    static void register(StubServer server) {
        register(server, (file, text) -> text);
    }

    /** The same routes, each answer's text (times filled in) changed by edit, given the data file and the text. */
    public static void register(StubServer server, BiFunction<String, String, String> edit) {
        server.route("GET", "/[^/]+/api/v2/events", request -> feed(request, "app/events.json", edit));
        server.route("GET", "/[^/]+/api/v2/alerts", request -> feed(request, "app/alerts.json", edit));
    }

    private static StubServer.Response feed(StubServer.Request request, String file, BiFunction<String, String, String> edit)
            throws IOException {
        if (!"json".equals(request.query.get("format"))) {
            return StubServer.Response.json(400, "{\"error\":\"format must be json\"}");
        }
        long now = System.currentTimeMillis() / 1000;
        Matcher m = NOW.matcher(StubServer.data(file));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, Long.toString(now + Long.parseLong(m.group(1))));
        }
        m.appendTail(out);
        return StubServer.Response.json(edit.apply(file, out.toString()));
    }
}
