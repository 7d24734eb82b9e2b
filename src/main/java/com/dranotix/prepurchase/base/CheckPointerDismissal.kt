/*
 * Shows the fragment's country pointer unless it has already been dismissed.
 */
package com.dranotix.prepurchase.base

internal suspend fun PrePurchaseBaseFragment.checkPointerDismissal(isDismissed: Boolean) {
    if (!isDismissed) {
        showCountryPointer()
    }
}
