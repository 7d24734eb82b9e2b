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
 * "refresh-ID", and the new access token names that ID. Member details answer, for each backend's
 * access token "access-ID" sent, that member's section from stubs/data/auth/members.json (an unknown
 * token: 401). The device check (MFA) gives a client token to a signed-in host member and accepts a
 * device token only for the member it names ("dvt-MEMBER"). A partner's token "partner-ID" is
 * exchanged when ID is a member of members.json; an unknown ID is a new user (404), any other token
 * is refused (403).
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
        server.route("GET", "/tmx-[a-z]+/v1/member/account/details.json", AuthApi::memberDetails);
        server.route("POST", "/tmx-[a-z]+/v1/mfa/client/token", AuthApi::mfaClientToken);
        server.route("GET", "/tmx-[a-z]+/v1/mfa/device/validation", AuthApi::mfaValidation);
        server.route("POST", "/tmx-[a-z]+/v1/accounts/external-authentication/exchange", AuthApi::externalExchange);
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

    /** The member ID an access token "access-ID" names, or null for any other value. */
    private static String memberOf(String accessToken) {
        return accessToken != null && accessToken.startsWith("access-") && accessToken.length() > "access-".length()
            ? accessToken.substring("access-".length()) : null;
    }

    private static JsonObject member(String id) throws IOException {
        JsonElement member = JsonParser.parseString(StubServer.data("auth/members.json")).getAsJsonObject().get(id);
        return member == null ? null : member.getAsJsonObject();
    }

    private static StubServer.Response memberDetails(StubServer.Request request) throws IOException {
        String[][] sections = {{"Access-Token-Host", "hostMember"}, {"Access-Token-Archtics", "archticsMember"}, {"Access-Token-MFX", "mfxMember"}};
        JsonObject reply = new JsonObject();
        String id = null;
        for (String[] section : sections) {
            String token = request.header(section[0]);
            if (token == null) {
                continue;
            }
            id = memberOf(token);
            JsonObject member = id == null ? null : member(id);
            if (member == null) {
                return StubServer.Response.json(401, "{\"error\":\"invalid access token\"}");
            }
            if (member.has(section[1])) {
                reply.add(section[1], member.get(section[1]));
            }
        }
        if (id == null) {
            return StubServer.Response.json(401, "{\"error\":\"no access token\"}");
        }
        return StubServer.Response.json(reply.toString()).header("X-TM-SESSION-SID", "sid-" + id).header("X-TM-SESSION-BID", "bid-" + id);
    }

    private static StubServer.Response mfaClientToken(StubServer.Request request) throws IOException {
        String member = request.header("x-host-member-id");
        if (memberOf(request.header("Access-Token-Host")) == null || member == null || member.isEmpty()) {
            return StubServer.Response.json(401, "{\"error\":\"not signed in\"}");
        }
        return StubServer.Response.json("{\"clientToken\":\"mfa-" + member + "\"}");
    }

    private static StubServer.Response mfaValidation(StubServer.Request request) throws IOException {
        String member = request.header("x-host-member-id");
        if (memberOf(request.header("Access-Token-Host")) == null) {
            return StubServer.Response.json(401, "{\"error\":\"not signed in\"}");
        }
        if (member == null || member.isEmpty() || !("dvt-" + member).equals(request.header("x-tmx-dvt"))) {
            return StubServer.Response.json(403, "{\"error\":\"device not verified\"}");
        }
        return StubServer.Response.json("{\"verified\":true}");
    }

    private static StubServer.Response externalExchange(StubServer.Request request) throws IOException {
        if (!knownKey(request.query.get("apikey"))) {
            return StubServer.Response.json(401, "{\"responseCode\":401,\"message\":\"invalid api key\",\"errorCode\":\"401\"}");
        }
        JsonElement token = JsonParser.parseString(request.body).getAsJsonObject().get("externalIdToken");
        String partnerToken = token == null || token.isJsonNull() ? "" : token.getAsString();
        if (!partnerToken.startsWith("partner-") || partnerToken.length() == "partner-".length()) {
            return StubServer.Response.json(403, "{\"responseCode\":403,\"errorType\":\"FORBIDDEN\",\"message\":\"The token is not valid\",\"errorCode\":\"403\"}");
        }
        String id = partnerToken.substring("partner-".length());
        if (member(id) == null) {
            return StubServer.Response.json(404, "{\"responseCode\":404,\"errorType\":\"NOT_FOUND\",\"message\":\"The user is not found\",\"errorCode\":\"404\"}");
        }
        // Here expiresAt is the moment the token expires, in epoch milliseconds.
        long expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000;
        JsonObject host = new JsonObject();
        host.addProperty("accessToken", "access-" + id);
        host.addProperty("expiresAt", expiresAt);
        JsonObject archtics = host.deepCopy();
        archtics.addProperty("idToken", "id-" + id);
        JsonObject reply = new JsonObject();
        reply.add("host", host);
        reply.add("archtics", archtics);
        return StubServer.Response.json(reply.toString());
    }
}
