/*
 * Carries connection state, the regetMemberInfoIfDirty flag, a last-updated time and functions
 * that build banner text.
 */
package com.dranotix.tickets.event_tickets

data class EventRefreshParams(
    val isDeviceConnected: Boolean,
    val regetMemberInfoIfDirty: Boolean,
    val lastUpdated: Long,
    val makeIntervalTimeText: (Long) -> String,
    val bannerLine1: (String) -> String,
    val bannerLine2: String
)
