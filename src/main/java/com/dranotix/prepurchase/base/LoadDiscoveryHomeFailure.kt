/*
 * No-argument failure callback whose single step is TraceLogger.h().
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryHomeFailure : () -> Unit {
    override fun invoke() {
        TraceLogger.h()
    }
}
