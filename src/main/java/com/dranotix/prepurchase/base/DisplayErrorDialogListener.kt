/*
 * Handles a click on an error dialog. It always dismisses the dialog, then calls the fragment's
 * onActionPressed. That call is skipped when the error code matches the event-details error or
 * when the fragment is on home.
 */
package com.dranotix.prepurchase.base

import android.content.DialogInterface

import com.dranotix.discoveryapi.enums.DiscoveryAPIError

internal class DisplayErrorDialogListener(
    private val message: Pair<Int, DiscoveryAPIError>,
    private val fragment: PrePurchaseBaseFragment
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (message.second.code != DiscoveryAPIError.EventDetails.code && !fragment.isHome)
            fragment.onActionPressed()
    }
}
