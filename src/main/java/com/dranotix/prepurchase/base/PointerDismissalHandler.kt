/*
 * Shows the fragment's country pointer when invoked with false; true does nothing.
 */
package com.dranotix.prepurchase.base

internal class PointerDismissalHandler(val fragment: PrePurchaseDeepLinkFragment) :
    suspend (Boolean) -> Unit {
    override suspend operator fun invoke(b: Boolean) {
        if (!b) {
            fragment.showCountryPointer()
        }
    }
}
