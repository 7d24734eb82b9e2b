package stubs.server;

import java.io.IOException;

/**
 * Stand-in for the app's own HTTP APIs (the venue's events feed and alerts, the shop and merch services):
 * one loopback server answering from the data files under stubs/data/app. The app reaches it through the
 * setting config.AppServers (system property sba.server), so a request arrives as /HOST/PATH of the URL
 * the app built; routes match the path after the host. Each part adds its routes in {@link #register}.
 */
public final class AppApi {
    private AppApi() {
    }

    /** Starts the server on a free loopback port and points the app at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        register(server);
        server.start();
        System.setProperty(config.AppServers.PROPERTY, server.baseUrl());
        return server;
    }

    static void register(StubServer server) {
        EventsRoutes.register(server);
        ShopRoutes.register(server);
        ContentfulApi.register(server);
        AccountRoutes.register(server);
        ImagesRoutes.register(server);
    }
}
