/*
 * Takes a string map, leaves it unused, and calls TraceLogger.h().
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryHomeResult : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {
        TraceLogger.h()
    }
}
