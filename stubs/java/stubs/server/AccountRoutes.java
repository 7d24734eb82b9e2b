package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the account service's delete-account policy (app.api.AuthApi.exchangeToken, as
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
        server.route("POST", "/[^/]+/v1/company/[^/]+/policy/[^/]+/start", request -> delete(request, deleted));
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
