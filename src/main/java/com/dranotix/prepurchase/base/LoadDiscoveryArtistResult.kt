/*
 * Result callback that ignores its string map and only calls TraceLogger.h().
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryArtistResult : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {
        TraceLogger.h()
    }
}
