/*
 * Dialog click handler that always dismisses the dialog. For errors other than the event-details
 * code it calls the fragment's action, but only when the fragment is not home.
 */
package com.dranotix.prepurchase.base

import android.content.DialogInterface
import com.dranotix.discoveryapi.enums.DiscoveryAPIError

internal class DisplayErrorDialogClick(
    val message: Pair<*, *>,
    val fragment: PrePurchaseDeepLinkFragment
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // API errors
        if ((message.second as DiscoveryAPIError).code == DiscoveryAPIError.EventDetails.code) {
            // do nothing
        } else {
            if (!fragment.isHome) {
                fragment.onActionPressed()
            }
        }
    }
}
