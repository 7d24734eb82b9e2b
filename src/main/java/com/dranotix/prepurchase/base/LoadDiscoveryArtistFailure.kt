/*
 * Failure callback with no arguments; its only work is TraceLogger.h().
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryArtistFailure : () -> Unit {
    override fun invoke() {
        TraceLogger.h()
    }
}
