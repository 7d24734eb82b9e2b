/*
 * CHECKOUT_PENDING while checkout is open; the other two record how it stopped.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

/** Where checkout stands: still open, or ended by the cart timer or by the user. */
internal enum class CheckoutState {
    CHECKOUT_PENDING,
    CART_TIME_EXPIRED,
    CHECKOUT_CANCELED
}
