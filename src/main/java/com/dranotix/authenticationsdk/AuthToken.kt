/*
 * Moshi-serializable token record with conversions into it from several login responses, and out
 * of it to TMAuthToken. The companion builders map a SportXR or federated response to one token
 * each, and split an external exchange response into tokens tagged by source. Optional fields a
 * builder does not set keep their defaults.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse

/**
 * @suppress
 */
@JsonClass(generateAdapter = true)
class AuthToken(
    @Json(name = "accessToken")
    val accessToken: String,

    @Json(name = "refreshToken")
    val refreshToken: String? = null,

    @Json(name = "idToken")
    val idToken: String? = null,

    @Json(name = "hmacUserId")
    val hmacUserId: String? = null,

    @Json(name = "doNotSell")
    val doNotSell: Boolean = false,

    @Json(name = "expiresAt")
    val expiresAt: Long,

    @Json(name = "isExternalToken")
    val isExternalToken: Boolean = false
) {
    companion object {
        /**
         * Copies the access, refresh and id tokens and the expiry; hmacUserId, doNotSell and
         * isExternalToken keep their defaults.
         */
        internal fun fromSportXRToken(sportXRToken: SportXRToken): AuthToken {
            return AuthToken(
                accessToken = sportXRToken.accessToken,
                refreshToken = sportXRToken.refreshToken,
                idToken = sportXRToken.idToken,
                expiresAt = sportXRToken.expiresAt
            )
        }

        /**
         * No id token is taken from a federated response, so idToken is set to an empty string
         * here, not null.
         */
        internal fun fromFederatedToken(federatedLoginResponse: FederatedLoginResponse): AuthToken {
            return AuthToken(
                accessToken = federatedLoginResponse.accessToken,
                refreshToken = federatedLoginResponse.refreshToken,
                idToken = "",
                expiresAt = federatedLoginResponse.expiresAt
            )
        }

        /**
         * Returns up to two tokens, ARCHTICS first and then HOST, each added only when its access
         * token is non-empty; the list is empty if neither is.
         */
        internal fun fromExternalAuthToken(
            externalExchangeResponse: ExternalExchangeResponse,
            isExternalToken: Boolean
        ): List<Pair<AuthSource, AuthToken>> {

            val tokens = mutableListOf<Pair<AuthSource, AuthToken>>()

            if (!externalExchangeResponse.archtics.accessToken.isNullOrEmpty()) {
                tokens.add(
                    Pair(
                        AuthSource.ARCHTICS,
                        AuthToken(
                            accessToken = externalExchangeResponse.archtics.accessToken,
                            idToken = externalExchangeResponse.archtics.idToken,
                            expiresAt = externalExchangeResponse.archtics.expiresAt,
                            isExternalToken = isExternalToken
                        )
                    )
                )
            }

            // The host entry carries no id token, so idToken stays null.
            if (!externalExchangeResponse.host.accessToken.isNullOrEmpty()) {
                tokens.add(
                    Pair(
                        AuthSource.HOST,
                        AuthToken(
                            accessToken = externalExchangeResponse.host.accessToken,
                            expiresAt = externalExchangeResponse.host.expiresAt,
                            isExternalToken = isExternalToken
                        )
                    )
                )
            }

            // Returns a copy typed as a read-only List.
            return tokens.toList()
        }
    }

    /**
     * Passes only the access token, id token, hmacUserId and doNotSell; the refresh token, expiry
     * and external flag are dropped.
     */
    internal fun toTMAuthToken() = TMAuthToken(accessToken, idToken, hmacUserId, doNotSell)
}
