/*
 * Failure callback that does nothing beyond calling TraceLogger.h().
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryVenueFailure : () -> Unit {
    override fun invoke() {
        TraceLogger.h()
    }
}
