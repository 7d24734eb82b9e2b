package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's identity service (OpenID Connect, as app.pipeline.Cache2 drives it through
 * AppAuth) under /{host}/as/: the discovery document naming this server's endpoints; the login page
 * (POST authorize with the form field email signs that account of stubs/data/app/account/accounts.json in
 * and sends the browser back to redirect_uri with a one-time code and the state; an unknown email: 401);
 * the token endpoint (the code, sent back with the same redirect_uri and its PKCE verifier, gives the
 * account's access token and the refresh token "refresh-TOKEN"; a refresh token gives the access token
 * again); userinfo for a bearer access token; and sign-off, which sends the browser back to
 * post_logout_redirect_uri with the state. A deleted account signs in no more.
 * Also the account service's delete-account policy (app.api.AuthApi.exchangeToken, as
 * app.pipeline.Cache2 calls it): POST {base}v1/company/{company}/policy/{policy}/start with the header
 * X-SK-API-Key and the form field token (a signed-in user's access token). The API key must be the one in
 * stubs/data/app/account/accounts.json (else 401) and the token one of its accounts' (else 404, also
 * for an account this server has already deleted); the account is then deleted (200).
 */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer server) {
        Set<String> deleted = new HashSet<>();
        Map<String, String[]> codes = new HashMap<>();
        server.route("POST", "/[^/]+/v1/company/[^/]+/policy/[^/]+/start", request -> delete(request, deleted));
        server.route("GET", "/([^/]+)/as/\\.well-known/openid-configuration", AccountRoutes::discovery);
        // Only POST reaches the login; OpenID Connect has the authorization endpoint take GET as
        // well, and no GET route is registered here.
        server.route("POST", "/[^/]+/as/authorize", request -> authorize(request, codes, deleted));
        server.route("POST", "/[^/]+/as/token", request -> token(request, codes, deleted));
        server.route("GET", "/[^/]+/as/userinfo", request -> userInfo(request, deleted));
        // No session is kept, so sign-off ends nothing and tokens stay valid afterwards.
        server.route("GET", "/[^/]+/as/signoff", request -> redirect(request.query.get("post_logout_redirect_uri"), "state=" + encode(request.query.get("state"))));
    }

    private static StubServer.Response discovery(StubServer.Request request) {
        String base = "http://" + request.header("Host") + "/" + request.groups.get(0) + "/as/";
        JsonObject doc = new JsonObject();
        doc.addProperty("issuer", "https://" + request.groups.get(0) + "/as");
        doc.addProperty("authorization_endpoint", base + "authorize");
        doc.addProperty("token_endpoint", base + "token");
        doc.addProperty("userinfo_endpoint", base + "userinfo");
        doc.addProperty("end_session_endpoint", base + "signoff");
        // jwks is advertised but no route serves it, and token issues no id_token, which OpenID
        // Connect's code flow includes, so nothing is ever signed with RS256.
        doc.addProperty("jwks_uri", base + "jwks");
        doc.add("response_types_supported", list("code"));
        doc.add("subject_types_supported", list("public"));
        doc.add("id_token_signing_alg_values_supported", list("RS256"));
        return StubServer.Response.json(doc.toString());
    }

    private static JsonArray list(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    /** The signed-in account of an email or an access token, or null; a deleted account is none. */
    private static JsonObject account(String key, String value, Set<String> deleted) throws IOException {
        for (JsonElement account : JsonParser.parseString(StubServer.data("app/account/accounts.json")).getAsJsonObject().getAsJsonArray("accounts")) {
            JsonObject fields = account.getAsJsonObject();
            if (fields.get(key).getAsString().equals(value) && !deleted.contains(fields.get("token").getAsString())) {
                return fields;
            }
        }
        return null;
    }

    private static StubServer.Response authorize(StubServer.Request request, Map<String, String[]> codes, Set<String> deleted) throws IOException {
        JsonObject account = account("email", AnalyticsCollectApi.form(request.body).getOrDefault("email", ""), deleted);
        // Errors come back as a 401 JSON body, where OAuth sends them to redirect_uri; only S256
        // is accepted, though PKCE also allows plain; client_id is never checked.
        if (account == null || !"S256".equals(request.query.get("code_challenge_method"))) {
            return StubServer.Response.json(401, "{\"error\":\"access_denied\"}");
        }
        String code = UUID.randomUUID().toString();
        synchronized (codes) {
            codes.put(code, new String[] {account.get("token").getAsString(), request.query.get("redirect_uri"), request.query.get("code_challenge")});
        }
        // state= is sent even when the request had none, where OAuth returns state only if it was
        // given.
        return redirect(request.query.get("redirect_uri"), "code=" + code + "&state=" + encode(request.query.get("state")));
    }

    private static StubServer.Response token(StubServer.Request request, Map<String, String[]> codes, Set<String> deleted) throws IOException {
        Map<String, String> form = AnalyticsCollectApi.form(request.body);
        String accessToken = null;
        if ("authorization_code".equals(form.get("grant_type"))) {
            String[] issued;
            synchronized (codes) {
                issued = codes.remove(form.getOrDefault("code", ""));
            }
            if (issued != null && issued[1].equals(form.get("redirect_uri")) && issued[2].equals(challenge(form.getOrDefault("code_verifier", "")))) {
                accessToken = issued[0];
            }
        } else if ("refresh_token".equals(form.get("grant_type")) && form.getOrDefault("refresh_token", "").startsWith("refresh-")) {
            accessToken = form.get("refresh_token").substring("refresh-".length());
        }
        if (accessToken == null || account("token", accessToken, deleted) == null) {
            return StubServer.Response.json(400, "{\"error\":\"invalid_grant\"}");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", accessToken);
        reply.addProperty("token_type", "Bearer");
        // Not enforced: every grant hands out the account's fixed token again, valid until the
        // account is deleted.
        reply.addProperty("expires_in", 3600);
        reply.addProperty("refresh_token", "refresh-" + accessToken);
        return StubServer.Response.json(reply.toString());
    }

    /** The PKCE S256 challenge of a verifier. */
    private static String challenge(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubServer.Response userInfo(StubServer.Request request, Set<String> deleted) throws IOException {
        String header = request.header("Authorization");
        JsonObject account = header == null || !header.startsWith("Bearer ") ? null : account("token", header.substring(7), deleted);
        if (account == null) {
            return StubServer.Response.json(401, "{\"error\":\"invalid_token\"}");
        }
        JsonObject info = account.deepCopy();
        info.remove("token");
        return StubServer.Response.json(info.toString());
    }

    private static StubServer.Response redirect(String uri, String query) {
        return new StubServer.Response(302, "text/plain", new byte[0]).header("Location", uri + (uri.contains("?") ? "&" : "?") + query);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private static StubServer.Response delete(StubServer.Request request, Set<String> deleted) throws IOException {
        JsonObject data = JsonParser.parseString(StubServer.data("app/account/accounts.json")).getAsJsonObject();
        if (!data.get("apiKey").getAsString().equals(request.header("X-SK-API-Key"))) {
            return StubServer.Response.json(401, "{\"error\":\"invalid api key\"}");
        }
        Map<String, String> form = AnalyticsCollectApi.form(request.body);
        String token = form.get("token");
        JsonArray accounts = data.getAsJsonArray("accounts");
        for (JsonElement account : accounts) {
            String accountToken = account.getAsJsonObject().get("token").getAsString();
            if (accountToken.equals(token) && deleted.add(accountToken)) {
                return StubServer.Response.json("{\"status\":\"deleted\"}");
            }
        }
        return StubServer.Response.json(404, "{\"error\":\"no such account\"}");
    }
}
