package stubs.server;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the venue's shop API (app.api.VenueShowApi): GET {base}data/show_list.json, the shows
 * with merch, and {base}data/shows/venue_{id}/show_doc.json, one show's merch items and prices, answered
 * from stubs/data/app/shop/show_list.json and show_doc_{id}.json. Show dates in the list are written as
 * "@today+DAYS" (or "@today-DAYS") and become ISO dates relative to the request, so which shows are on
 * holds whenever a test runs. A show without a data file answers 404.
 */
public final class ShopRoutes {
    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)");

    private ShopRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "/[^/]+/data/show_list.json", request -> showList());
        server.route("GET", "/[^/]+/data/shows/venue_(\\d+)/show_doc.json", request -> showDoc(request.groups.get(0)));
    }

    private static StubServer.Response showList() throws IOException {
        LocalDate today = LocalDate.now();
        Matcher m = TODAY.matcher(StubServer.data("app/shop/show_list.json"));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, today.plusDays(Long.parseLong(m.group(1))).toString());
        }
        m.appendTail(out);
        return StubServer.Response.json(out.toString());
    }

    private static StubServer.Response showDoc(String id) throws IOException {
        String file = "app/shop/show_doc_" + id + ".json";
        if (!Files.exists(StubServer.dataDir().resolve(file))) {
            return StubServer.Response.json(404, "{\"error\":\"no show " + id + "\"}");
        }
        return StubServer.Response.json(StubServer.data(file));
    }
}
