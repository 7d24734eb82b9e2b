/*
 * Validates federated login credentials, fetches an ARCHTICS token through the repository on the
 * IO dispatcher, and stores any token it receives.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import android.util.Patterns
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FederatedTokenFetcher(
    val repository: FederatedLoginRepository,
    val authDataSaver: AuthDataSaver
) {

    suspend fun fetchToken(email: String, password: String): AuthToken? =
        withContext(Dispatchers.IO) {
            // Blank fields or an address that fails Android's email pattern produce null before
            // any network call. For example, "user@" returns null, and the repository is not
            // called.
            if (email.isBlank() || password.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email)
                    .matches()
            ) null
            else repository.fetchToken(email, password, AuthSource.ARCHTICS).also {
                // Only a non-null token is saved, so a failed login leaves the stored data
                // unchanged.
                if (it != null) authDataSaver.save(AuthSource.ARCHTICS, it)
            }
        }
}
