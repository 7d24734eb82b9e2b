package app.pipeline

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.api.AuthApi
import app.crypto.SecureKeyStore
import app.event.model.User
import config.AppServers
import config.AuthConfig
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.Preconditions
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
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
    private val authService = lazy { AuthorizationService(context, AppAuthConfiguration.Builder().setConnectionBuilder(connections()).build()) }

    /** AppAuth opens https only; the stand-in that AppServers points the issuer at speaks plain http. */
    private fun connections(): ConnectionBuilder = if (config.baseUrl() == config.issuerUrl()) DefaultConnectionBuilder.INSTANCE
        else ConnectionBuilder { URL(it.toString()).openConnection() as HttpURLConnection }

    var state: AuthState? = null
        private set

    suspend fun deleteAccount() {
        val authState = loadState()
        val ex = authState.authorizationException
        val tokenResponse = authState.lastTokenResponse
        val authResponse = authState.lastAuthorizationResponse
        val expiresAt: Long? = when {
            // A stored authorization exception discards both the expiry and the stored token,
            // which forces a refresh below.
            ex != null -> null
            // The last token response wins over the authorization response when both carry an
            // access token.
            tokenResponse?.accessToken != null -> tokenResponse.accessTokenExpirationTime
            authResponse?.accessToken != null -> authResponse.accessTokenExpirationTime
            else -> null
        }
        val storedAccess: String? = when {
            ex != null -> null
            else -> tokenResponse?.accessToken ?: authResponse?.accessToken
        }

        // Tokens expiring within the next minute are refreshed first
        val accessToken = if (expiresAt != null) {
            // Sixty-second margin: with now at 1_000_000 ms, a token expiring at 1_050_000 is
            // refreshed and one expiring at 1_070_000 is reused.
            if (expiresAt > (System.currentTimeMillis() + 60_000L)) {
                storedAccess ?: ""
            } else {
                refreshAccessToken()?.accessToken
            }
        } else {
            // Without a known expiry, a stored token is used as is; only its absence triggers a
            // refresh.
            storedAccess ?: refreshAccessToken()?.accessToken
        }

        // Covers a refresh that returned null as well as a response without an access token.
        if (accessToken.isNullOrEmpty()) {
            throw IllegalStateException("User not logged in")
        }

        // AppServers points the account service at this machine when its setting is given.
        client.deleteAccount(AppServers.url(config.deleteAccountUrl()), config.apiKey(), accessToken)
    }

    private suspend inline fun refreshAccessToken(): TokenResponse? = suspendCoroutine { cont ->
        val authState = loadState()
        val service = authService.value
        val assoc = emptyMap<String, String>()

        // createTokenRefreshRequest throws inside the suspendCoroutine block when there is no
        // refresh token or no authorization response, so the caller gets the
        // IllegalStateException directly and no refresh request is sent. A refresh_token grant
        // carries no nonce, redirect URI, code or verifier.
        val request = authState.createTokenRefreshRequest(assoc)

        service.performTokenRequest(request) { response, ex ->
            authState.update(response, ex)
            saveState(this, authState)
            if (response != null) cont.resume(response) else cont.resumeWithException(ex!!)
        }
    }

    suspend fun fetchServiceConfig(): AuthorizationServiceConfiguration = suspendCoroutine { cont ->
        val uri = Uri.parse(config.baseUrl())
        AuthorizationServiceConfiguration.fetchFromIssuer(uri, { configuration, ex ->
            if (configuration != null) cont.resume(configuration) else cont.resumeWithException(ex!!)
        }, connections())
    }

    /** The address the identity service sends the browser back to, in the app's own scheme. */
    private fun redirectUri(): Uri = Uri.parse("${context.packageName}:/oauth2redirect")

    /** The browser intent of the sign-in request, built from the issuer's configuration. */
    suspend fun createLoginIntent(): Intent {
        val configuration = fetchServiceConfig()
        val request = AuthorizationRequest.Builder(configuration, config.clientId(), ResponseTypeValues.CODE, redirectUri())
            .setScope("openid profile email")
            .build()
        return authService.value.getAuthorizationRequestIntent(request)
    }

    /** The browser intent that ends the session at the issuer. */
    suspend fun createLogoutIntent(): Intent {
        val authState = loadState()
        val configuration = authState.authorizationServiceConfiguration ?: fetchServiceConfig()
        val request = EndSessionRequest.Builder(configuration)
            .setIdTokenHint(authState.idToken)
            .setPostLogoutRedirectUri(redirectUri())
            .build()
        return authService.value.getEndSessionRequestIntent(request)
    }

    /** Forgets the stored sign-in once the session has ended; an error the intent carries is thrown. */
    fun completeLogout(data: Intent) {
        AuthorizationException.fromIntent(data)?.let { throw it }
        context.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().remove("stateJson").apply()
        state = null
    }

    suspend fun fetchUserInfo(accessToken: String): User {
        // Standard OAuth 2.0 bearer scheme for the Authorization header.
        val header = "Bearer $accessToken"
        val userResponse = client.getUserInfo(header)
        return User(userResponse.givenName, userResponse.familyName, userResponse.email)
    }

    fun loadState(): AuthState {
        val prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE)
        val jsonStr = prefs.getString("stateJson", null)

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
            Preconditions.checkNotEmpty(decrypted, "jsonStr cannot be null or empty")

            JSONObject(decrypted)
        }

        // AppAuth reads refreshToken, scope, config, mAuthorizationException,
        // lastAuthorizationResponse, mLastTokenResponse (with its "request") and
        // lastRegistrationResponse (with its "request" and redirect_uris), as saveState writes them.
        return json?.let { AuthState.jsonDeserialize(it) } ?: AuthState()
    }

    /** Exchanges the code of the returned sign-in intent for tokens; gives the access token. */
    suspend fun handleAuthResponse(data: Intent): String = suspendCoroutine { cont ->
        // Malformed JSON surfaces as IllegalArgumentException, thrown out of the
        // suspendCoroutine block to the caller.
        val response = AuthorizationResponse.fromIntent(data)
        val error = AuthorizationException.fromIntent(data)

        // An error in the intent takes precedence over any response it also carries.
        if (error != null) {
            cont.resumeWith(Result.failure(error))
        } else if (response != null) {
            val service = authService.value
            val assoc = emptyMap<String, String>()
            // The exchange request needs the code, the client id and a redirect URI with a
            // scheme; an empty nonce is passed on as null.
            service.performTokenRequest(response.createTokenExchangeRequest(assoc)) { tokenResponse, ex ->
                val authState = AuthState(response, ex)
                authState.update(tokenResponse, ex)
                saveState(this, authState)
                state = authState
                val accessToken = tokenResponse?.accessToken
                if (accessToken != null) cont.resume(accessToken) else cont.resumeWithException(ex ?: IllegalStateException("No access token"))
            }
        } else {
            cont.resumeWithException(IllegalStateException("No authorization response"))
        }
    }

    companion object {
        /**
         * Absent sub-objects (config, exception, responses) are left out, which matches the has()
         * checks in loadState; the key names here must stay identical to the ones read there.
         */
        fun saveState(cache: Cache2, current: AuthState) {
            // AppAuth writes the keys that loadState reads back (AuthState.jsonDeserialize).
            val json = current.jsonSerialize()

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
