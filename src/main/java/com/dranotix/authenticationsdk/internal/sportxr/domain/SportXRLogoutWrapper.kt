/*
 * Runs a SportXR logout for the given configuration through a newly built logout component, then
 * clears the stored SPORTXR auth data.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent

internal class SportXRLogoutWrapper(
    private val sportXRLogoutBuilder: SportXRLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {
    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Without a SportXR configuration, it returns false and neither contacts the server nor
        // deletes stored data.
        val sportxr = configuration.sportXR ?: return false
        // The deletion in also runs after logout returns, whether the result is true or false. It
        // is skipped only if logout throws.
        return sportXRLogoutBuilder.data(sportxr)
            .build()
            .logoutInteractor()
            .logout()
            .also { authDataDeleter.delete(AuthSource.SPORTXR) }
    }
}
