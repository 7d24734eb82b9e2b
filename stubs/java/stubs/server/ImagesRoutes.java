package stubs.server;

import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the image host of the events feed (its event_image URLs, img.venue.example): any
 * GET of a .jpg answers with the JPEG in stubs/data/app/images/event.jpg.
 */
public final class ImagesRoutes {
    private ImagesRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "/img\\.venue\\.example/.+\\.jpg", request -> image());
    }

    private static StubServer.Response image() throws IOException {
        return new StubServer.Response(200, "image/jpeg", Files.readAllBytes(StubServer.dataDir().resolve("app/images/event.jpg")));
    }
}
