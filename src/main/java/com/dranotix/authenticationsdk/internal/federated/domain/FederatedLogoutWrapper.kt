/*
 * Implements logout for the federated source by deleting locally stored ARCHTICS auth data.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper

internal class FederatedLogoutWrapper(
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {
    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        authDataDeleter.delete(AuthSource.ARCHTICS)
        // Returns true once delete returns, and the configuration argument is unused.
        return true
    }
}
