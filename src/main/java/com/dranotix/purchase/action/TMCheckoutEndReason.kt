/*
 * One value for each way checkout ends: purchase, dismissal or timeout.
 */
package com.dranotix.purchase.action

/** Why checkout ended. */
enum class TMCheckoutEndReason {
    UserCompletedPurchase,
    UserDismissedCheckout,
    CartTimerExpired
}
