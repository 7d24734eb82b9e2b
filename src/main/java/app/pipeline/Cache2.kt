package app.pipeline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.api.AuthApi
import app.crypto.SecureKeyStore
import app.event.model.User
import app.util4.AuthConfig
import app.util4.CacheEntryStore
import app.util4.TokenExchangeCallback
import app.util4.TokenRefreshCallback
import java.util.Base64
import java.util.Collections
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.coroutines.suspendCoroutine
import n20.a0_2
import n20.e_2
import n20.h_2
import n20.k_2
import n20.n_2
import n20.q_2
import n20.x_2
import n20.y_2
import n20.z_2
import org.json.JSONException
import org.json.JSONObject

class Cache2(
    private val context: Context,
    private val config: AuthConfig,
    private val client: AuthApi,
    private val crypto: SecureKeyStore
) {
    /**
     * Built on first use only, so calls that never reach the service do not create it.
     */
    private val authService = lazy { k_2(context) }

    var state: fl.d_2? = null
        private set

    suspend fun performWithFreshToken() {
        val authState = loadState()
        val ex = authState.j as e_2?
        val tokenResponse = authState.h as a0_2?
        val authResponse = authState.g as h_2?
        val expiresAt: Long? = when {
            // A stored authorization exception discards both the expiry and the stored token,
            // which forces a refresh below.
            ex != null -> null
            // The last token response wins over the authorization response when both carry an
            // access token.
            tokenResponse?.c != null -> tokenResponse.d
            authResponse?.g != null -> authResponse.h
            else -> null
        }
        val storedAccess: String? = when {
            ex != null -> null
            else -> tokenResponse?.c ?: authResponse?.g
        }

        // Tokens expiring within the next minute are refreshed first
        val accessToken = if (expiresAt != null) {
            // Sixty-second margin: with now at 1_000_000 ms, a token expiring at 1_050_000 is
            // refreshed and one expiring at 1_070_000 is reused.
            if (expiresAt > (System.currentTimeMillis() + 60_000L)) {
                storedAccess ?: ""
            } else {
                refreshAccessToken()?.c
            }
        } else {
            // Without a known expiry, a stored token is used as is; only its absence triggers a
            // refresh.
            storedAccess ?: refreshAccessToken()?.c
        }

        // Covers a refresh that returned null as well as a response without an access token.
        if (accessToken.isNullOrEmpty()) {
            throw IllegalStateException("User not logged in")
        }

        client.exchangeToken(config.deleteAccountUrl(), config.apiKey(), accessToken)
    }

    private suspend inline fun refreshAccessToken(): a0_2? = suspendCoroutine { cont ->
        val authState = loadState()
        val service = authService.value
        val assoc = emptyMap<String, String>()

        // These checks throw inside the suspendCoroutine block, so the caller gets the
        // IllegalStateException directly and no refresh request is sent.
        check(authState.d != null) { "No refresh token available for refresh request" }
        val authResponse = authState.g as h_2?
        check(authResponse != null) { "No authorization configuration available for refresh request" }

        val authRequest = authResponse.c
        val configuration = authRequest.a
        val clientId = authRequest.b
        fd.d_2.o(clientId, "clientId cannot be null or empty")
        val refreshToken = authState.d as String?
        if (refreshToken != null) {
            fd.d_2.o(refreshToken, "refresh token cannot be empty if defined")
        }
        val params = ea.a_2.m(assoc, z_2.k)
        fd.d_2.p(refreshToken, "refresh token must be specified for grant_type = refresh_token")

        // A refresh_token grant carries no nonce, redirect URI, code or verifier.
        val request = z_2(
            configuration,
            clientId,
            null,
            "refresh_token",
            null,
            null,
            null,
            refreshToken,
            null,
            Collections.unmodifiableMap(params)
        )

        service.b(request, TokenRefreshCallback(authState, 16, this, cont))
    }

    suspend fun fetchServiceConfig(): n_2 = suspendCoroutine { cont ->
        val uri = Uri.parse(config.issuerUrl())
        n_2.a(uri, CacheEntryStore(cont, this))
    }

    suspend fun fetchUserInfo(accessToken: String): User {
        // Standard OAuth 2.0 bearer scheme for the Authorization header.
        val header = "Bearer $accessToken"
        val userResponse = client.getUserInfo(header)
        return User(userResponse.givenName, userResponse.familyName, userResponse.email)
    }

    fun loadState(): fl.d_2 {
        val prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE)
        val jsonStr = prefs.getString("stateJson", null)

        val state = fl.d_2()
        // With no saved stateJson, a fresh empty state is returned instead of throwing.
        val json = jsonStr?.let {
            val encrypted = Base64.getDecoder().decode(jsonStr)
            // The IV is read from the key store's preferences, separately from the ciphertext kept
            // in "auth".
            val base64ivStr = Base64.getDecoder().decode(crypto.preferences.getString("iv", "")!!)

            // GCM with a 128-bit tag; doFinal throws if the ciphertext and the stored IV do not
            // belong together.
            val iv = GCMParameterSpec(128, base64ivStr)
            val key = crypto.getOrCreateSecretKey()
            val cipher = crypto.cipher
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            val decoded = cipher.doFinal(encrypted)
            val decrypted = decoded.toString(Charsets.UTF_8)
            fd.d_2.o(decrypted, "jsonStr cannot be null or empty")

            JSONObject(decrypted)
        }

        json?.let {
            state.d = fd.c_2.J(it, "refreshToken")
            state.e = fd.c_2.J(it, "scope")

            if (it.has("config")) {
                state.f = n_2.b(it.getJSONObject("config"))
            }

            if (it.has("mAuthorizationException")) {
                state.j = e_2.fromJson(it.getJSONObject("mAuthorizationException"))
            }

            if (it.has("lastAuthorizationResponse")) {
                state.g = h_2.Y(it.getJSONObject("lastAuthorizationResponse"))
            }

            if (it.has("mLastTokenResponse")) {
                val tokenJson = it.getJSONObject("mLastTokenResponse")
                // A token response saved without its "request" object is rejected, so saveState
                // must always write "request" inside "mLastTokenResponse".
                if (!tokenJson.has("request")) {
                    throw IllegalArgumentException("token request not provided and not found in JSON")
                }
                val requestJson = tokenJson.getJSONObject("request")
                val request = z_2(
                    n_2.b(requestJson.getJSONObject("configuration")),
                    fd.c_2.I(requestJson, "clientId"),
                    fd.c_2.J(requestJson, "nonce"),
                    fd.c_2.I(requestJson, "grantType"),
                    fd.c_2.N(requestJson, "redirectUri"),
                    fd.c_2.J(requestJson, "scope"),
                    fd.c_2.J(requestJson, "authorizationCode"),
                    fd.c_2.J(requestJson, "refreshToken"),
                    fd.c_2.J(requestJson, "codeVerifier"),
                    fd.c_2.L(requestJson, "additionalParameters")
                )
                state.h = a0_2(
                    request,
                    fd.c_2.J(tokenJson, "token_type"),
                    fd.c_2.J(tokenJson, "access_token"),
                    fd.c_2.F(tokenJson, "expires_at"),
                    fd.c_2.J(tokenJson, "id_token"),
                    fd.c_2.J(tokenJson, "refresh_token"),
                    fd.c_2.J(tokenJson, "scope"),
                    fd.c_2.L(tokenJson, "additionalParameters")
                )
            }

            if (it.has("lastRegistrationResponse")) {
                val registrationJson = it.getJSONObject("lastRegistrationResponse")
                if (!registrationJson.has("request")) {
                    throw IllegalArgumentException("registration request not found in JSON")
                }
                val requestJson = registrationJson.getJSONObject("request")
                val configuration = n_2.b(requestJson.getJSONObject("configuration"))
                // redirect_uris is mandatory, while response_types and grant_types are optional
                // here and in saveState.
                if (!requestJson.has("redirect_uris")) {
                    throw JSONException("field \"redirect_uris\" not found in json object")
                }
                val redirectUriArray = requestJson.getJSONArray("redirect_uris")
                val redirectUris = ArrayList<Uri>()
                for (i in 0 until redirectUriArray.length()) {
                    redirectUris.add(Uri.parse(redirectUriArray.get(i).toString()))
                }
                val request = x_2(
                    configuration,
                    redirectUris,
                    fd.c_2.K(requestJson, "response_types"),
                    fd.c_2.K(requestJson, "grant_types"),
                    fd.c_2.J(requestJson, "subject_type"),
                    fd.c_2.N(requestJson, "jwks_uri"),
                    fd.c_2.D(requestJson, "jwks"),
                    fd.c_2.J(requestJson, "token_endpoint_auth_method"),
                    fd.c_2.L(requestJson, "additionalParameters")
                )
                state.i = y_2(
                    request,
                    fd.c_2.I(registrationJson, "client_id"),
                    fd.c_2.F(registrationJson, "client_id_issued_at"),
                    fd.c_2.J(registrationJson, "client_secret"),
                    fd.c_2.F(registrationJson, "client_secret_expires_at"),
                    fd.c_2.J(registrationJson, "registration_access_token"),
                    fd.c_2.N(registrationJson, "registration_client_uri"),
                    fd.c_2.J(registrationJson, "token_endpoint_auth_method"),
                    fd.c_2.L(registrationJson, "additionalParameters")
                )
            }
        }

        return state
    }

    suspend fun handleAuthResponse(data: Intent): Unit = suspendCoroutine { cont ->
        val response = if (!data.hasExtra("net.openid.appauth.AuthorizationResponse")) null
        else {
            // Malformed JSON surfaces as IllegalArgumentException, thrown out of the
            // suspendCoroutine block to the caller.
            try {
                val responseJson = data.getStringExtra("net.openid.appauth.AuthorizationResponse")
                h_2.Y(JSONObject(responseJson!!))
            } catch (exc: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", exc)
            }
        }
        val error = e_2.fromIntent(data)

        // An error in the intent takes precedence over any response it also carries.
        if (error != null) {
            cont.resumeWith(Result.failure(error))
        } else if (response != null) {
            val service = authService.value
            val assoc = emptyMap<String, String>()
            val authorizationCode = response.f
                ?: throw IllegalStateException("authorizationCode not available for exchange request")
            val authRequest = response.c
            val configuration = authRequest.a
            val clientId = authRequest.b
            fd.d_2.o(clientId, "clientId cannot be null or empty")
            val redirectUri = authRequest.h
            if (redirectUri != null) {
                fd.d_2.p(redirectUri.scheme, "redirectUri must have a scheme")
            }
            val codeVerifier = authRequest.l
            if (codeVerifier != null) {
                q_2.a(codeVerifier)
            }
            fd.d_2.q(authorizationCode, "authorization code must not be empty")
            val params = ea.a_2.m(assoc, z_2.k)
            // An empty nonce is passed on as null rather than as an empty value.
            val nonce = if (TextUtils.isEmpty(authRequest.k)) null else authRequest.k
            // A code exchange is never sent without a redirect URI.
            if (redirectUri == null) {
                throw IllegalStateException("no redirect URI specified on token request for code exchange")
            }
            service.b(
                z_2(
                    configuration,
                    clientId,
                    nonce,
                    "authorization_code",
                    redirectUri,
                    null,
                    authorizationCode,
                    null,
                    codeVerifier,
                    Collections.unmodifiableMap(params)
                ),
                TokenExchangeCallback(14, this, cont)
            )
        }
    }

    companion object {
        /**
         * Absent sub-objects (config, exception, responses) are left out, which matches the has()
         * checks in loadState; the key names here must stay identical to the ones read there.
         */
        fun saveState(cache: Cache2, current: fl.d_2) {
            val json = JSONObject().run {
                fd.c_2.c0(this, "refreshToken", current.d as String?)
                fd.c_2.c0(this, "scope", current.e as String?)

                (current.f as n_2?)?.let { c ->
                    fd.c_2.Z(this, "config", c.c())
                }

                (current.j as e_2?)?.let { ex ->
                    fd.c_2.Z(this, "mAuthorizationException", ex.toJson())
                }

                (current.g as h_2?)?.let { resp ->
                    fd.c_2.Z(
                        this,
                        "lastAuthorizationResponse",
                        resp.Z()
                    )
                }

                (current.h as a0_2?)?.let { resp ->
                    val tokenRespJson = JSONObject()
                    // Request fields use camelCase keys while token fields use snake_case;
                    // loadState reads these exact names, so renaming one side breaks the other.
                    val req = resp.a
                    val innerReq = JSONObject().apply {
                        fd.c_2.Z(this, "configuration", req.a.c())
                        fd.c_2.X(this, "clientId", req.c)
                        fd.c_2.c0(this, "nonce", req.b)
                        fd.c_2.X(this, "grantType", req.d)
                        fd.c_2.a0(this, "redirectUri", req.e)
                        fd.c_2.c0(this, "scope", req.g)
                        fd.c_2.c0(this, "authorizationCode", req.f)
                        fd.c_2.c0(this, "refreshToken", req.h)
                        fd.c_2.c0(this, "codeVerifier", req.i)
                        fd.c_2.Z(
                            this,
                            "additionalParameters",
                            fd.c_2.U(req.j)
                        )
                    }
                    fd.c_2.Z(tokenRespJson, "request", innerReq)

                    fd.c_2.c0(tokenRespJson, "token_type", resp.b)
                    fd.c_2.c0(tokenRespJson, "access_token", resp.c)
                    fd.c_2.b0(tokenRespJson, "expires_at", resp.d)
                    fd.c_2.c0(tokenRespJson, "id_token", resp.e)
                    fd.c_2.c0(tokenRespJson, "refresh_token", resp.f)
                    fd.c_2.c0(tokenRespJson, "scope", resp.g)
                    fd.c_2.Z(
                        tokenRespJson,
                        "additionalParameters",
                        fd.c_2.U(resp.h)
                    )

                    fd.c_2.Z(this, "mLastTokenResponse", tokenRespJson)
                }

                (current.i as y_2?)?.let { resp ->
                    val regJson = JSONObject()
                    val req = resp.a
                    val innerRegistrationJson = JSONObject().apply {
                        fd.c_2.Y(this, "redirect_uris", fd.c_2.h0(req.b))
                        // Always written as "native"; loadState does not read it back.
                        fd.c_2.X(
                            this, "application_type", "native"
                        )
                        req.c?.let {
                            fd.c_2.Y(
                                this,
                                "response_types",
                                fd.c_2.h0(it)
                            )
                        }
                        req.d?.let {
                            fd.c_2.Y(
                                this,
                                "grant_types",
                                fd.c_2.h0(it)
                            )
                        }
                        fd.c_2.c0(this, "subject_type", req.e)
                        fd.c_2.a0(this, "jwks_uri", req.f)
                        req.g?.let {
                            // put declares JSONException; it is rethrown unchecked as
                            // IllegalStateException.
                            try {
                                put("jwks", it)
                            } catch (ex: JSONException) {
                                throw IllegalStateException(
                                    "JSONException thrown in violation of contract",
                                    ex
                                )
                            }
                        }
                        fd.c_2.c0(
                            this,
                            "token_endpoint_auth_method",
                            req.h
                        )
                        fd.c_2.Z(
                            this,
                            "configuration",
                            req.a.c()
                        )
                        fd.c_2.Z(
                            this,
                            "additionalParameters",
                            fd.c_2.U(req.i)
                        )
                    }
                    fd.c_2.Z(regJson, "request", innerRegistrationJson)

                    fd.c_2.X(regJson, "client_id", resp.b)
                    fd.c_2.b0(regJson, "client_id_issued_at", resp.c)
                    fd.c_2.c0(regJson, "client_secret", resp.d)
                    fd.c_2.b0(regJson, "client_secret_expires_at", resp.e)
                    fd.c_2.c0(
                        regJson,
                        "registration_access_token",
                        resp.f
                    )
                    fd.c_2.a0(regJson, "registration_client_uri", resp.g)
                    fd.c_2.c0(
                        regJson,
                        "token_endpoint_auth_method",
                        resp.h
                    )
                    fd.c_2.Z(
                        regJson,
                        "additionalParameters",
                        fd.c_2.U(resp.i)
                    )

                    fd.c_2.Z(this, "lastRegistrationResponse", regJson)
                }

                this
            }

            // The state is stored encrypted; the cipher's IV is kept in the key store's preferences
            val jsonStr = json.toString()
            val keySpec = cache.crypto.getOrCreateSecretKey()
            val cipher = cache.crypto.cipher
            val encryptedBytes = cache.crypto.run {
                // No IV is passed, so the cipher picks a fresh one on each init; it must be taken
                // from cipher.iv after encrypting and stored, or the saved state cannot be
                // decrypted again.
                cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                cipher.doFinal(jsonStr.toByteArray(Charsets.UTF_8))
            }

            // The IV and the ciphertext go to two different preference files; both must come from
            // the same call, since each save replaces the IV.
            with(cache.crypto.preferences.edit()) {
                val iv = Base64.getEncoder().encodeToString(cipher.iv)
                putString("iv", iv)
                apply()
            }

            val base64Encrypted = Base64.getEncoder().encodeToString(encryptedBytes)

            // File name and key must match what loadState reads.
            cache.context.getSharedPreferences("auth", Context.MODE_PRIVATE)
                .edit().putString("stateJson", base64Encrypted).apply()
        }
    }
}
