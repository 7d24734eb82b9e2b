/*
 * Shows the fragment's bottom sheet unless it has already been dismissed.
 */
package com.dranotix.prepurchase.base

internal suspend fun PrePurchaseBaseFragment.checkDialogDismissal(isDismissed: Boolean) {
    if (!isDismissed)
        showBottomSheet()
}
