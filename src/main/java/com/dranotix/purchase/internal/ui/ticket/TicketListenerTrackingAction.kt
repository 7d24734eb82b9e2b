/*
 * Passed by trackEventDetailsPage as its tracking action. Each call writes one trace log entry.
 */
package com.dranotix.purchase.internal.ui.ticket

import logging.TraceLoggerHolder

private object TicketListenerTrackingAction : () -> Unit {
    override operator fun invoke() {
        TraceLoggerHolder.instance.log()
    }
}
