/*
 * Sends a configuration's hit map through the Voltron analytics unit and reports the outcome
 * through the onSuccess or onError lambdas.
 */
package com.dranotix.analytics.google

import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.Voltron

/**
 * Sends analytics hits through the analytics unit registered with Voltron; with no unit registered
 * the hit is dropped and onError runs.
 */
class GoogleAnalyticsTracker {

    fun trackData(
        configuration: GoogleAnalyticsConfiguration,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val unit = Voltron.getUnit(GoogleAnalytics::class.java) ?: return onError()
        unit.trackData(configuration.toHit()).execute(object : NetworkCallback<Any> {
            // Calls the onSuccess lambda passed to trackData; the result is ignored.
            override fun onSuccess(result: Any?) = onSuccess()

            // The failure details are dropped; callers learn only that the call failed.
            override fun onFail(error: NetworkFailure?) = onError()
        })
    }
}
