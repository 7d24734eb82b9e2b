/*
 * Result callback whose map argument is unused; it just calls TraceLogger.h().
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryVenueResult : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {
        TraceLogger.h()
    }
}
