/*
 * Predicates over a DiscoveryEvent's nullable fields; each compares explicitly, so a null field
 * never makes a check true.
 */
package com.dranotix.purchase.internal.extension

import com.dranotix.discoveryapi.models.DiscoveryEvent

internal fun DiscoveryEvent.isStartDateMissing(): Boolean {
    val isTbaOrTbd =
        dateTBA == true || dateTBD == true

    return isTbaOrTbd
}

internal fun DiscoveryEvent.hasMultipleDatesAndTimes(): Boolean {
    // seriesMaster must be exactly false, so null fails.
    return spanMultipleDays == true && seriesMaster == false
}

internal fun DiscoveryEvent.isTimedEntry(): Boolean {
    return hostEventType != null && (hostEventType == "TIMED_ENTRY" || hostEventType == "TIMEDENTRY")
}
