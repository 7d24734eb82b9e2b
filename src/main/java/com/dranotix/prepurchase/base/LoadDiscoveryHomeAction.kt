/*
 * A no-argument action for the home discovery load that only writes a trace log entry.
 */
package com.dranotix.prepurchase.base

import logging.TraceLogger

internal object LoadDiscoveryHomeAction: Function0<Unit> {
    override fun invoke() {
        TraceLogger.log()
    }
}
