/*
 * Edp values name parts of the event's page; Cart values name steps of the cart.
 */
package com.dranotix.purchase.action

/** The parts of the event's page and of the cart that a user opens. */
enum class TMPurchaseSubPage {
    EdpListView,
    EdpSeatMap,
    EdpOfferCard,
    EdpSmartQueue,
    CartBilling,
    CartShipping,
    CartUpsells
}
