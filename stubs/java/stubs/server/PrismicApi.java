package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Stand-in for the CMS that the pre-purchase pages read their artist and venue documents from
 * (com.dranotix.prismic.PrismicService): GET /prismic/{legacyID} answers the document of that legacy
 * ID from stubs/data/prismic/documents.json (its header image and the info module with its expiry),
 * or 404 when no document has that ID.
 */
public final class PrismicApi {

    private PrismicApi() {
    }

    /** Registers the route on the server. */
    public static StubServer register(StubServer server) {
        server.route("GET", "/prismic/([^/]+)", PrismicApi::document);
        return server;
    }

    private static StubServer.Response document(StubServer.Request request) throws IOException {
        String legacyId = request.groups.get(0);
        JsonElement document = JsonParser.parseString(StubServer.data("prismic/documents.json"))
                .getAsJsonObject().get(legacyId);
        return document == null
                ? StubServer.Response.json(404, "{\"error\":\"no document with legacy ID " + legacyId + "\"}")
                : StubServer.Response.json(document.toString());
    }
}
