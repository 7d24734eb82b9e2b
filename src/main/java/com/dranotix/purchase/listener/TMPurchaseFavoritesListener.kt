/*
 * Callback contract for favorite events. Adding and removing report their outcome later through a
 * completion lambda, while the membership check returns a Boolean directly.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.MemberInfo

interface TMPurchaseFavoritesListener {
    fun onEventAddedInFavorites(
        event: DiscoveryEvent,
        tmMemberInfo: MemberInfo?,
        completion: (result: Boolean) -> Unit
    )

    fun onEventRemovedFromFavorites(
        event: DiscoveryEvent,
        tmMemberInfo: MemberInfo?,
        completion: (result: Boolean) -> Unit
    )

    fun isEventInFavorites(event: DiscoveryEvent, tmMemberInfo: MemberInfo?): Boolean
}
