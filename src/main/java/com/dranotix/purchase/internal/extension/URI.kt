/*
 * Checks substrings of the host and path; a null authority or path gives false.
 */
package com.dranotix.purchase.internal.extension

import java.net.URI

internal fun URI.isEventUrl(): Boolean =
    authority?.contains("ticketmaster") == true && path?.contains("event") == true
