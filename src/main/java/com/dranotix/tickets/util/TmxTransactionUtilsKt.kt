/*
 * Decides whether native posting or transfer applies to an event, based on the ConfigManager's
 * marketplace checks and the event's source.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

fun ConfigManager.isNativePostingEnabledInCurrentMarketPlace(
    eventInfo:  TmxEventListModel.EventInfo
): Boolean {
    // For example, a non-SportXR ARCHTICS event in Canada returns true, and any other source
    // returns false whatever the market.
    return if (!eventInfo.isSportXREvent && eventInfo.mSource == EventSource.ARCHTICS) {
        this.isUS() || this.isCanada()
    } else {
        false
    }
}

fun ConfigManager.isNativeTransferEnabledInCurrentMarketPlace(
    eventInfo: TmxEventListModel.EventInfo
): Boolean {
    return if (eventInfo.isSportXREvent) {
        false
    } else {
        // New Zealand qualifies only for ARCHTICS events, while the US, Canada and Australia
        // qualify for any source.
        this.isUS() || this.isCanada() || this.isAustralia() ||
        (this.isNewZealand() && eventInfo.mSource == EventSource.ARCHTICS)
    }
}
