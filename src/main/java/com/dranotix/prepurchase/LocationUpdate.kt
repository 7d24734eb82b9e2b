/*
 * Declares the single callback through which a host-supplied Location reaches a registered
 * fragment.
 */
package com.dranotix.prepurchase

import com.dranotix.prepurchase.data.Location

/**
 * Registered with PrePurchaseSDK.registerLocationListener by the browsing fragments; the host's
 * location is handed on to the page through onLocationReceived.
 */
interface LocationUpdate {
    fun onLocationReceived(location: Location)
}
