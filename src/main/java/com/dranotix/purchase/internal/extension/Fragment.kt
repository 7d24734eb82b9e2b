/*
 * Fragment helpers that build non-cancelable alert dialogs from string resources and open a URL in
 * a Custom Tab. Each one reads the fragment's context through requireContext, so it must run while
 * the fragment is attached.
 */
package com.dranotix.purchase.internal.extension

import android.content.DialogInterface
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

internal fun Fragment.showErrorDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes dismiss: Int,
    messageAsString: String? = null,
    positiveButtonListener: (DialogInterface, Int) -> Unit
): AlertDialog {
    val dialog = AlertDialog.Builder(this.requireContext()).create()
    dialog.setCancelable(false)
    // A non-null messageAsString replaces the title resource as the dialog title, while the
    // message always comes from the message resource.
    dialog.setTitle(messageAsString ?: getString(title))
    dialog.setMessage(getString(message))
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(dismiss), DialogInterface.OnClickListener(positiveButtonListener))
    // The dialog is returned without being shown.
    return dialog
}

internal fun Fragment.showWarningDialog(
    @StringRes message: Int,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int,
    positiveButtonListener: (DialogInterface, Int) -> Unit,
    negativeButtonListener: (DialogInterface, Int) -> Unit,
): AlertDialog {
    val dialog = AlertDialog.Builder(this.requireContext()).create()
    dialog.setCancelable(false)
    dialog.setMessage(getString(message))
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(positiveButtonText), DialogInterface.OnClickListener(positiveButtonListener))
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(negativeButtonText), DialogInterface.OnClickListener(negativeButtonListener))
    // This helper shows the dialog before returning it.
    dialog.show()
    return dialog
}

internal fun Fragment.openInCustomTabs(url: String) {
    // Uri.parse does not validate the string, and launchUrl opens the result with default Custom
    // Tab settings.
    val uri = Uri.parse(url)
    CustomTabsIntent.Builder().build().launchUrl(requireContext(), uri)
}
