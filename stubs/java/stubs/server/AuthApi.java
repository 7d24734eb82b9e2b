package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Stand-in for the authentication SDK's configuration server: the client configuration ("keys")
 * of each API key, from stubs/data/auth/keys.json. An unknown or missing API key is refused with 401.
 */
public final class AuthApi {

    private AuthApi() {
    }

    /** Registers the routes on the server. */
    public static StubServer register(StubServer server) {
        server.route("GET", "/presence-sdk(-preprod)?/keys", AuthApi::keys);
        return server;
    }

    private static StubServer.Response keys(StubServer.Request request) throws IOException {
        JsonObject all = JsonParser.parseString(StubServer.data("auth/keys.json")).getAsJsonObject();
        JsonElement config = all.get(request.query.getOrDefault("apikey", ""));
        if (config == null) {
            return StubServer.Response.json(401, "{\"fault\":{\"faultstring\":\"Invalid ApiKey\"}}");
        }
        return StubServer.Response.json(config.toString());
    }
}
