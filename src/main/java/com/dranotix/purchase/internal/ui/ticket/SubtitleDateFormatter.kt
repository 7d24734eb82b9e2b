package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import p6.h0_2

/**
 * Exposes three subtitle strings, set from either a discovery event or a plain title.
 */
internal interface SubtitleDateFormatter {
    val subtitleTextLiveDate: h0_2<String>
    val subtitleDirectTextLiveData: h0_2<String>
    val subtitleDateLiveData: h0_2<String>
    fun setSubtitle(discoveryEvent: DiscoveryEvent)
    fun setSubtitle(title: String)
}
