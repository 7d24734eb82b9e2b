/*
 * Refreshes tokens for each configured modern-accounts source and gathers the results into one map
 * keyed by source. For each source that is present, the shared component builder is given that
 * source's data, built, and asked for a refresh with the base locale. The sources run one after
 * another: Archtics, then host, then MFX.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent

internal class ModernAccountsTokenRefreshWrapper(
    private val tokenRefreshComponent: ModernAccountsTokenRefreshComponent.Builder
) : RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {

        val resultMap = mutableMapOf<AuthSource, AuthToken>()

        // This is skipped when modernAccounts or its Archtics data is null. Inside run, this is
        // that source's data, and a null locale is sent as an empty string.
        configuration.modernAccounts?.archtics?.run {
            val tokenRefresh = tokenRefreshComponent.data(this)
                .build()
                .tokenRefresh()
            val result = tokenRefresh.refreshToken(
                source = AuthSource.ARCHTICS,
                language = configuration.base.localeString ?: ""
            )
            // A null result leaves the key out, so callers get only the sources that refreshed. If
            // nothing is configured, the map is empty.
            result?.let { resultMap[AuthSource.ARCHTICS] = it }
        }

        configuration.modernAccounts?.host?.run {
            val tokenRefresh = tokenRefreshComponent.data(this)
                .build()
                .tokenRefresh()
            val result = tokenRefresh.refreshToken(
                source = AuthSource.HOST,
                language = configuration.base.localeString ?: ""
            )
            result?.let { resultMap[AuthSource.HOST] = it }
        }

        configuration.modernAccounts?.mfx?.run {
            val tokenRefresh = tokenRefreshComponent.data(this)
                .build()
                .tokenRefresh()
            val result = tokenRefresh.refreshToken(
                source = AuthSource.MFX,
                language = configuration.base.localeString ?: ""
            )
            result?.let { resultMap[AuthSource.MFX] = it }
        }

        return resultMap
    }
}
