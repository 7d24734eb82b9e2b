/*
 * Refreshes the SportXR token when the configuration has SportXR settings, building a new
 * component from them on each call.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent

internal class SportXRTokenRefreshWrapper(private val builder: SportXRRefreshComponent.Builder) : RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        if (configuration.sportXR == null) return mapOf()
        val interactor = builder.data(configuration.sportXR!!).build().refreshInteractor()
        // A null refresh result, like missing settings, yields an empty map; otherwise the map
        // holds one SPORTXR entry.
        return interactor.refresh()?.let { mapOf(AuthSource.SPORTXR to it) } ?: mapOf()
    }
}
