/*
 * Sets out how a ticket subtitle is exposed as LiveData. It can be set either from a
 * DiscoveryEvent or from a plain title string.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import androidx.lifecycle.LiveData

internal interface SubtitleDateFormatter {
    val subtitleTextLiveDate: LiveData<Int>
    val subtitleDirectTextLiveData: LiveData<String>
    val subtitleDateLiveData: LiveData<com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate>
    fun setSubtitle(discoveryEvent: DiscoveryEvent)
    fun setSubtitle(title: String)
}
