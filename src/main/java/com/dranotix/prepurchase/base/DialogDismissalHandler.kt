/*
 * Shows the fragment's bottom sheet when invoked with false; true does nothing.
 */
package com.dranotix.prepurchase.base

internal class DialogDismissalHandler(val fragment: PrePurchaseDeepLinkFragment) :
    suspend (Boolean) -> Unit {
    override suspend operator fun invoke(b: Boolean) {
        if (!b) {
            fragment.showBottomSheet()
        }
    }
}
