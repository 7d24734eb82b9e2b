/*
 * Builds the app's dialogs. Server-driven alerts, the transfer recipient notice and the health
 * check notice use an AuroraDialog, and the session-expired notice uses an AppCompat AlertDialog.
 * The Aurora helpers set title, text and buttons, show the dialog at once and hand button presses
 * to a result listener. The session-expired builder only creates its dialog and leaves showing it
 * to the caller.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.dialog.AuroraBaseDialog
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

object DialogUtils {

    @JvmStatic
    fun showAlertDialog(context: Context, alertMessageResponseObject: TmxAlertMessageResponseObject) {
        val auroraDialog: AuroraDialog = AuroraDialog(context)
        auroraDialog.setTitle(alertMessageResponseObject.title)
        auroraDialog.setText(alertMessageResponseObject.body)
        // Nothing is shown when actions is null or empty. Each action adds a white button, and the
        // listener set for them just dismisses the dialog.
        if (alertMessageResponseObject.actions != null && !alertMessageResponseObject.actions!!.isEmpty()) {
            for (action in alertMessageResponseObject.actions!!) {
                auroraDialog.addButton(
                    action.actionTitle, AuroraDialog.ButtonStyle.WHITE
                )
                auroraDialog.setResultListener { dialog, _ -> dialog.dismiss() }
            }
            auroraDialog.setCancelable(true)
            auroraDialog.show()
        }
    }

    @JvmStatic
    fun showNeedDifferentRecipientDialog(context: Context, resultListener: AuroraBaseDialog.ResultListener?) {
        val auroraDialog: AuroraDialog = AuroraDialog(context)
        auroraDialog.setTitle(context.getString(R.string.tickets_transfer_pardon_the_interruption))
        auroraDialog.setText(context.getString(R.string.tickets_transfer_recipient_different_from_account_holder))
        // A single OK button, whose presses go to resultListener, which may be null.
        auroraDialog.addButton(
            context.getString(R.string.tickets_transfer_ok), AuroraDialog.ButtonStyle.COLOR
        )
        auroraDialog.setResultListener(resultListener)
        auroraDialog.show()
    }

    fun getSessionExpiredDialog(context: Context, sessionExpiredListener: (Unit) -> Unit): AlertDialog {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
        alertDialogBuilder.setTitle(context.getString(R.string.tickets_session_expired))
        alertDialogBuilder.setMessage(context.getString(R.string.tickets_please_signed_in_again))
        alertDialogBuilder.setCancelable(false)
        // The OK button has no handler of its own, but AlertDialog closes on a button press. With
        // cancelling disabled, that press is how the dialog usually closes, and the dismiss
        // listener then calls sessionExpiredListener.
        alertDialogBuilder.setPositiveButton(
            context.getString(R.string.tickets_session_expired_ok_button)
        ) { _, _ -> }
        alertDialogBuilder.setOnDismissListener {
            sessionExpiredListener.invoke(Unit)
        }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        return alertDialog
    }

    /**
     * Shows health check dialog
     */
    fun showHealthCheckDialog(
        context: Context,
        healthCheck: TmxEventListResponseBody.HealthCheck,
        resultListener: AuroraBaseDialog.ResultListener?
    ) {
        val auroraDialog: AuroraDialog = AuroraDialog(context)
        // Title and description are set only when non-empty, so a health check without them shows
        // just the buttons and possibly the icon.
        if (!TextUtils.isEmpty(healthCheck.mSummary)) {
            auroraDialog.setTitle(healthCheck.mSummary)
            auroraDialog.setTitleSize(20)
        }
        if (healthCheck.mSmallIcon != null && healthCheck.mSmallIcon!!.isNotEmpty()) {
            // 24 dp converted and rounded to an Int serves as both width and height of the icon
            // request; the placeholder shows until Picasso loads the image.
            val imageRequestSize: Int = context.dpToPx(24f).roundToInt()
            auroraDialog.titleIcon.visibility = View.VISIBLE
            Picasso.get()
                .load(healthCheck.mSmallIcon)
                .resize(imageRequestSize, imageRequestSize)
                .placeholder(R.drawable.health_check_small)
                .into(auroraDialog.titleIcon, null)
        }
        if (healthCheck.mDescription != null && healthCheck.mDescription!!.isNotEmpty()) {
            auroraDialog.setText(healthCheck.mDescription)
        }
        // Learn more is added before Got it, and both report their presses to resultListener.
        auroraDialog.addButton(
            context.resources.getString(R.string.tickets_learn_more), AuroraDialog.ButtonStyle.WHITE
        )
        auroraDialog.addButton(
            context.resources.getString(R.string.tickets_got_it), AuroraDialog.ButtonStyle.COLOR
        )
        auroraDialog.setResultListener(resultListener)
        auroraDialog.show()
    }
}
