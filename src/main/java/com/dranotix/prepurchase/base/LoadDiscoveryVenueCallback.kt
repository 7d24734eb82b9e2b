/*
 * A callback for the venue discovery load that ignores the map it is given and only writes a trace
 * log entry.
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryVenueCallback: Function1<Map<String, String>, Unit> {
    override fun invoke(it: Map<String, String>) {
        TraceLogger.log()
    }
}
