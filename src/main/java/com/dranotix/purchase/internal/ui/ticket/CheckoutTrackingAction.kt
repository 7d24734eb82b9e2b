/*
 * A no-argument callback object that writes one trace log entry each time it is invoked.
 */
package com.dranotix.purchase.internal.ui.ticket

import logging.TraceLoggerHolder

private object CheckoutTrackingAction : () -> Unit {
    override operator fun invoke() {
        TraceLoggerHolder.instance.log()
    }
}
