/*
 * Builds the User-Agent header from the app label, the platform http.agent and the SDK version,
 * and gates actions on connectivity by showing an offline dialog when there is no network.
 */
package com.dranotix.tickets.common

import android.app.AlertDialog
import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal const val HEADER_USER_AGENT = "User-Agent"

internal fun MutableMap<String, String>.appendUserAgent(context: Context) =
    put(HEADER_USER_AGENT, context.buildUserAgent())

/**
 * Example: base "Dalvik/2.1.0 (Linux; U; Android 13)" with app "My+App" and version 3.2 gives
 * "My+App Dalvik/2.1.0 (Linux; U; Android 13; PSDK 3.2)".
 */
internal fun Context.buildUserAgent(): String {
    val applicationName = appName()
    val base = System.getProperty("http.agent") ?: ""
    // Drop the trailing ')' characters so the SDK version can be appended inside the parentheses
    var keepUntil = 0
    for (index in base.indices.reversed()) {
        if (base[index] == ')') {
            continue
        } else {
            keepUntil = index + 1
            break
        }
    }

    return StringBuilder().append(applicationName).append(" ")
        .append(base.substring(0, keepUntil)).append("; PSDK ")
        .append(TicketsSDKSingleton.getVersionNumber()).append(")").toString()
}

/**
 * When offline, the action is dropped rather than queued, and the OK button only dismisses the
 * dialog.
 */
internal fun Context.isDeviceConnected(action: () -> Unit) {
    if (TmxNetworkUtil.isDeviceConnected()) {
        action()
    } else {
        // AlertDialog needs a window-capable Context such as an Activity.
        AlertDialog.Builder(this, R.style.TMTicketsBrandingColorDialogStyle)
            .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
            .setNeutralButton(R.string.tickets_okay) { di, _ -> di.dismiss() }
            .show()
    }
}
