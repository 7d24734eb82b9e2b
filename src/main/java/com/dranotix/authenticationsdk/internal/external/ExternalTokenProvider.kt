/*
 * Suspends to refresh a token, reporting the outcome through the success or failure callbacks.
 */
package com.dranotix.authenticationsdk.internal.external

interface ExternalTokenProvider {
    suspend fun refresh(oldExternalToken: String?, success: (String) -> Unit, failure: (Int, String) -> Unit)
}
