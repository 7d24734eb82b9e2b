package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Stand-in for the authentication SDK's servers: the client configuration ("keys") of each API key,
 * from stubs/data/auth/keys.json, and a plain sign-in stand-in that refreshes tokens and signs out.
 * An unknown or missing API key is refused with 401; a login page's authorization code ID is exchanged
 * for the tokens "access-ID" and "refresh-ID"; a refresh token is accepted when it has the form
 * "refresh-ID", and the new access token names that ID.
 */
public final class AuthApi {

    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private AuthApi() {
    }

    /** Registers the routes on the server. */
    public static StubServer register(StubServer server) {
        server.route("GET", "/presence-sdk(-preprod)?/keys", AuthApi::keys);
        server.route("POST", "/tmx-[a-z]+/v1/accounts/exchange", AuthApi::exchange);
        server.route("POST", "/tmx-[a-z]+/v1/accounts/refresh", AuthApi::refresh);
        server.route("POST", "/tmx-[a-z]+/v1/accounts/signout", AuthApi::signOut);
        return server;
    }

    private static boolean knownKey(String apiKey) throws IOException {
        return apiKey != null && JsonParser.parseString(StubServer.data("auth/keys.json")).getAsJsonObject().has(apiKey);
    }

    private static StubServer.Response exchange(StubServer.Request request) throws IOException {
        if (!knownKey(request.header("X-API-Key"))) {
            return StubServer.Response.json(401, "{\"error\":\"invalid api key\"}");
        }
        JsonElement code = JsonParser.parseString(request.body).getAsJsonObject().get("authorizationCode");
        if (code == null || code.isJsonNull() || code.getAsString().isEmpty()) {
            return StubServer.Response.json(400, "{\"error\":\"missing authorization code\"}");
        }
        return StubServer.Response.json(tokens("access-" + code.getAsString(), "refresh-" + code.getAsString()));
    }

    private static String tokens(String accessToken, String refreshToken) {
        JsonObject reply = new JsonObject();
        reply.addProperty("accessToken", accessToken);
        reply.addProperty("refreshToken", refreshToken);
        // expiresAt is the token's lifetime in seconds.
        reply.addProperty("expiresAt", TOKEN_LIFETIME_SECONDS);
        return reply.toString();
    }

    private static StubServer.Response refresh(StubServer.Request request) throws IOException {
        if (!knownKey(request.header("X-API-Key"))) {
            return StubServer.Response.json(401, "{\"error\":\"invalid api key\"}");
        }
        JsonElement token = JsonParser.parseString(request.body).getAsJsonObject().get("refreshToken");
        String refreshToken = token == null || token.isJsonNull() ? "" : token.getAsString();
        if (!refreshToken.startsWith("refresh-") || refreshToken.length() == "refresh-".length()) {
            return StubServer.Response.json(401, "{\"error\":\"invalid refresh token\"}");
        }
        return StubServer.Response.json(tokens("access-" + refreshToken.substring("refresh-".length()), refreshToken));
    }

    private static StubServer.Response signOut(StubServer.Request request) throws IOException {
        if (!knownKey(request.header("X-API-Key"))) {
            return StubServer.Response.json(401, "{\"error\":\"invalid api key\"}");
        }
        return StubServer.Response.json("{\"statusCode\":\"ACCEPTED\",\"statusCodeValue\":202}");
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
