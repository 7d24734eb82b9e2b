/*
 * Shows one non-cancelable session-expired dialog over an activity that also implements
 * SessionExpiredHandler. Dismissing it logs out through TicketsSDKSingleton with the activity's
 * TMLoginApi, then calls onSessionExpired. As this is a singleton object, isDisplayed is shared by
 * all callers and blocks a second dialog.
 */
package com.dranotix.tickets.login

import android.app.Activity
import android.content.DialogInterface
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractorWithTmLoginApi
import androidx.appcompat.app.AlertDialog

internal object SessionExpiredAlert {

    private var isDisplayed = false

    fun <T> showFailureAlertDialog(sessionExpiredHandlerActivity: T) where T : Activity, T: SessionExpiredHandler {
        if (!isDisplayed) {
            // Set before any other step; only the OK button or the finishing-activity return clear
            // it again.
            isDisplayed = true
            // Fetched up front so the dismiss listener can capture it; if it is null, the !! below
            // throws at dismiss time.
            val tmLoginApi = TMLoginApi.getInstance(sessionExpiredHandlerActivity)
            // Returning here clears isDisplayed, so a later expiry can still show the alert.
            if (sessionExpiredHandlerActivity.isFinishing) {
                isDisplayed = false
                return
            }
            val builder = AlertDialog.Builder(
                sessionExpiredHandlerActivity,
                R.style.TMTicketsBrandingColorDialogStyle
            )
                .setTitle(sessionExpiredHandlerActivity.getString(R.string.tickets_session_expired))
            builder.setMessage(sessionExpiredHandlerActivity.getString(R.string.tickets_please_signed_in_again))
            // Back presses and outside taps won't close it, leaving the OK button as the user's
            // way out.
            builder.setCancelable(false)
            builder.setPositiveButton(
                sessionExpiredHandlerActivity.getString(R.string.tickets_session_expired_ok_button),
                DialogInterface.OnClickListener { _, _ ->
                    isDisplayed = false
                })
            // Once the dialog is dismissed, log out and call back to the caller activity
            builder.setOnDismissListener(DialogInterface.OnDismissListener {
                TicketsSDKSingleton.logout(
                    sessionExpiredHandlerActivity,
                    LogoutInteractorWithTmLoginApi(tmLoginApi!!)
                )
                sessionExpiredHandlerActivity.onSessionExpired()
            })
            builder.create().show()
        }
    }
}
