package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the authentication SDK's device binding server (binding/attest/start, complete and
 * keys): a binding starts with a fresh random challenge and the one algorithm offered (ES256, COSE
 * -7); a completed binding keeps the device key id for the signed-in member, and keys lists them.
 * Requests without an access token the sign-in stand-in issued ("access-...") are refused with 401.
 */
public final class DeviceBindingApi {
    private static final int ES256 = -7;

    private final Map<String, List<String>> keysByToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Registers the routes on the server; the bound keys live as long as this instance. */
    public static StubServer register(StubServer server) {
        DeviceBindingApi api = new DeviceBindingApi();
        server.route("POST", "/tmx-[a-z]+/v1/binding/attest/start", api::start);
        server.route("POST", "/tmx-[a-z]+/v1/binding/attest/complete", api::complete);
        server.route("GET", "/tmx-[a-z]+/v1/binding/attest/keys", api::keys);
        return server;
    }

    private static String token(StubServer.Request request) {
        String token = request.header("Access-Token-Host");
        return token != null && token.startsWith("access-") && token.length() > "access-".length() ? token : null;
    }

    private static StubServer.Response refused() {
        return StubServer.Response.json(401, "{\"status\":401,\"error\":\"Unauthorized\",\"message\":\"invalid access token\"}");
    }

    private static JsonObject algorithm() {
        JsonObject parameters = new JsonObject();
        parameters.addProperty("type", "public-key");
        parameters.addProperty("alg", ES256);
        return parameters;
    }

    private synchronized StubServer.Response start(StubServer.Request request) {
        String token = token(request);
        if (token == null) {
            return refused();
        }
        byte[] challenge = new byte[32];
        random.nextBytes(challenge);
        JsonObject format = new JsonObject();
        format.addProperty("name", "android-key");
        format.addProperty("remainingKeys", 5 - keysByToken.getOrDefault(token, List.of()).size());
        format.addProperty("existingKeysWillBeReplaced", false);
        JsonArray formats = new JsonArray();
        formats.add(format);
        JsonArray algorithms = new JsonArray();
        algorithms.add(algorithm());
        JsonObject options = new JsonObject();
        options.addProperty("challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(challenge));
        options.add("attestationFormats", formats);
        options.add("pubKeyCredParams", algorithms);
        JsonObject reply = new JsonObject();
        reply.add("options", options);
        return StubServer.Response.json(reply.toString());
    }

    private synchronized StubServer.Response complete(StubServer.Request request) {
        String token = token(request);
        if (token == null) {
            return refused();
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        if (!body.has("deviceKeyId") || !body.has("attestation")) {
            return StubServer.Response.json(400, "{\"status\":400,\"error\":\"Bad Request\",\"message\":\"deviceKeyId and attestation are required\"}");
        }
        // Only the presence of both fields is checked: the attestation is never verified, and the
        // challenge from start is not kept, whereas a real attestation server checks the
        // attestation against the challenge it issued.
        keysByToken.computeIfAbsent(token, t -> new ArrayList<>()).add(body.get("deviceKeyId").getAsString());
        return StubServer.Response.json("{}");
    }

    private synchronized StubServer.Response keys(StubServer.Request request) {
        String token = token(request);
        if (token == null) {
            return refused();
        }
        JsonArray keys = new JsonArray();
        for (String id : keysByToken.getOrDefault(token, List.of())) {
            JsonObject key = new JsonObject();
            key.addProperty("deviceKeyId", id);
            key.addProperty("attestationFormat", "android-key");
            key.add("pubKeyCredParams", algorithm());
            keys.add(key);
        }
        JsonObject reply = new JsonObject();
        reply.add("keys", keys);
        return StubServer.Response.json(reply.toString());
    }
}
