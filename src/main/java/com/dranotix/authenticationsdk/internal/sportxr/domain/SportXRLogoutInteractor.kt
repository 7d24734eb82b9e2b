/*
 * Thin domain layer that passes logout straight to the repository and returns its Boolean
 * unchanged.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository

internal interface SportXRLogoutInteractor {

    val repository: SportXRLogoutRepository

    suspend fun logout(): Boolean

    class Impl(
        override val repository: SportXRLogoutRepository,
    ) : SportXRLogoutInteractor {
        override suspend fun logout(): Boolean = repository.logout()
    }
}
