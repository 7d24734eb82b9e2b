package com.dranotix.purchase.internal.ui.ticket

import logging.TraceLoggerHolder

/**
 * Accepts a string map and writes a trace log entry through the shared logger.
 */
internal object ViewCreatedMapLogger : (Map<String, String>) -> Unit {
    override fun invoke(map: Map<String, String>) {
        TraceLoggerHolder.logger.log()
    }
}
