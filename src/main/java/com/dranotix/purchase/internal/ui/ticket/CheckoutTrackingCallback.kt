/*
 * A callback object that ignores its string map and only writes a trace log entry.
 */
package com.dranotix.purchase.internal.ui.ticket

import logging.TraceLoggerHolder

private object CheckoutTrackingCallback : (Map<String, String>) -> Unit {
    override operator fun invoke(it: Map<String, String>) {
        TraceLoggerHolder.instance.log()
    }
}
