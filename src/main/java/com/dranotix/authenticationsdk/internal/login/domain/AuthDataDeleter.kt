/*
 * Removes stored auth data. delete clears every AuthType entry for one source under the injected
 * consumer key, making one repository call per type, while deleteAll passes to clearAll.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

internal class AuthDataDeleter(
    private val authRepository: AuthRepository,
    private val consumerKey: String,
) {
    fun delete(source: AuthSource) {
        AuthRepository.AuthType.values().forEach {
            authRepository.clearAuthData(consumerKey, source, it)
        }
    }

    fun deleteAll() {
        authRepository.clearAll()
    }
}
