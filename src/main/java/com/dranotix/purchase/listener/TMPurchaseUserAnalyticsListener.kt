/*
 * Callback contract for purchase-flow analytics, with every hook keyed by a DiscoveryEvent.
 * Checkout and ticket selection each have a start hook and a finish hook that takes an end reason.
 * Further hooks cover menu choices, opened sub-pages, ticket management and the completed order.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder

interface TMPurchaseUserAnalyticsListener {
    fun onCheckoutStarted(event: DiscoveryEvent)
    fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason)
    fun onManageMyTicketsOpened(event: DiscoveryEvent)
    fun onMenuItemSelected(event: DiscoveryEvent, menuItemSelected: TMPurchaseMenuItem)
    fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage)
    fun onTicketSelectionStarted(event: DiscoveryEvent)
    fun onTicketSelectionFinished(
        event: DiscoveryEvent,
        reason: TMTicketSelectionEndReason
    )
    /**
     * Receives the TMPurchaseOrder produced by the purchase together with its event.
     */
    fun onTicketPurchased(event: DiscoveryEvent, order: TMPurchaseOrder)
}
