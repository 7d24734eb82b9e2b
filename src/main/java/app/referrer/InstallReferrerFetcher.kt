package app.referrer

import android.content.Context
import callbacks.ReferrerListener
import connection.ReferrerConnection
import kotlinx.coroutines.CompletableDeferred
import logging.Logger2
import install.referrer.InstallReferrerResult

internal class InstallReferrerFetcher {
    /**
     * Queries the install referrer details from the Google Play Store.
     * The connection result is delivered through a deferred that is awaited here.
     * Any failure is logged and null is returned.
     */
    suspend fun fetch(context: Context): InstallReferrerResult? {
        // Any exception, including one from starting the connection, is logged and turned into a
        // null result.
        return try {
            val deferred = CompletableDeferred<InstallReferrerResult?>()
            val applicationContext = context.applicationContext
                ?: throw IllegalArgumentException("Please provide a valid Context.")
            val connection = ReferrerConnection(applicationContext, 1)
            connection.startConnection(ReferrerListener(24, deferred, connection))
            // Suspends until the listener completes the deferred; if it is never completed, this
            // call does not return.
            deferred.await()
        } catch (exception: Exception) {
            Logger2.g("Caught getGooglePlayStoreReferrerDetails exception: $exception")
            null
        }
    }
}
