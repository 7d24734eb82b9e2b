/*
 * Refreshes the SportXR token through the repository and saves any new token under SPORTXR. A null
 * result saves nothing and is returned as null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository

internal class SportXRTokenRefresh(
    private val repository: SportXRRefreshRepository,
    private val authDataSaver: AuthDataSaver
) {
    suspend fun refresh(): AuthToken? =
        repository
            .refreshToken()
            ?.also { authDataSaver.save(AuthSource.SPORTXR, it) }
}
