/*
 * Writes a trace log entry through the shared logger when invoked.
 */
package com.dranotix.purchase.internal.ui.ticket

import logging.TraceLoggerHolder

internal object ViewCreatedLogger : () -> Unit {
    override fun invoke() {
        TraceLoggerHolder.logger.log()
    }
}
