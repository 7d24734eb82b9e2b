/*
 * Builds a non-cancelable error dialog from string resources for a fragment, but does not show it,
 * so the caller must call show() on the returned dialog.
 */
package com.dranotix.prepurchase.internal.extensions

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

internal fun Fragment.showErrorDialog(type: String?, title: Int, message: Int, dismiss: Int, messageAsString: String? = null, positiveButtonListener: (dialog: DialogInterface, which: Int) -> Unit): AlertDialog {
    val alertDialog = AlertDialog.Builder(requireContext()).create()
    alertDialog.setCancelable(false)
    // A non-null messageAsString is used as the title instead of the title resource.
    alertDialog.setTitle(messageAsString ?: getString(title))
    alertDialog.setMessage(getString(message, type))
    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(dismiss), DialogInterface.OnClickListener { dialog, which ->
        positiveButtonListener.invoke(dialog, which)
    })
    return alertDialog
}
