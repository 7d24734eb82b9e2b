/*
 * Carries the nullable member id, access and refresh tokens and Long expirations for three token
 * sets: archtics, host and mfx. The companion object defines one string key constant for each
 * property. The host refresh key's constant drops the word Access that its property name has.
 */
package com.dranotix.authenticationsdk.internal.login.data.migration

data class OldPSDKTokens(
    val archticsMemberId: String?,
    val archticsAccessToken: String?,
    val archticsRefreshToken: String?,
    val archticsAccessTokenExpiration: Long?,
    val hostAccessToken: String?,
    val hostRefreshAccessToken: String?,
    val hostAccessTokenExpiration: Long?,
    val mfxAccessToken: String?,
    val mfxRefreshAccessToken: String?,
    val mfxAccessTokenExpiration: Long?,
) {
    companion object {
        const val ARCHTICS_MEMBER_ID = "archtics_member_id"
        const val ARCHTICS_ACCESS_TOKEN = "archtics_access_token"
        const val ARCHTICS_REFRESH_TOKEN = "archtics_refresh_token"
        const val ARCHTICS_ACCESS_TOKEN_EXPIRATION = "archtics_access_token_expiration"
        const val HOST_ACCESS_TOKEN = "host_access_token"
        const val HOST_REFRESH_TOKEN = "host_refresh_token"
        const val HOST_ACCESS_TOKEN_EXPIRATION = "host_access_token_expiration"
        const val MFX_ACCESS_TOKEN = "mfx_access_token"
        const val MFX_REFRESH_TOKEN = "mfx_refresh_token"
        const val MFX_ACCESS_TOKEN_EXPIRATION = "mfx_access_token_expiration"
    }
}
