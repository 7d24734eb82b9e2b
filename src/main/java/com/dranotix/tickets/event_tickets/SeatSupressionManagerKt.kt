/*
 * Top-level helpers that turn ticket label data into display strings. Each of the three formatters
 * falls back to "-" for missing data; the joiner leaves out blank parts.
 */
@file:JvmName("SeatSupressionManagerKt")

package com.dranotix.tickets.event_tickets

import android.text.TextUtils
import android.webkit.URLUtil

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

import java.util.Locale

/**
 * A null or empty receiver, or any string that URLUtil accepts as a URL, is shown as "-".
 */
fun String?.getDisplayTextForLabel() =
        if (isNullOrEmpty() || URLUtil.isValidUrl(this)) {
            "-"
        } else {
            this
        }

/**
 * Blank items are dropped before joining, so ("101", "", "A") gives "101 / A" and all-blank input
 * gives "".
 */
fun getFormattedSeatInfoLabel(vararg items: String) : String {

    val filteredList = items.toList().filterNot { item -> item.isBlank() }
    val builder = StringBuilder()
    filteredList.forEachIndexed { index, item ->
        builder.append(item)
        if (index != filteredList.lastIndex) {
            builder.append(" / ")
        }
    }
    return builder.toString()
}

fun TmxEventTicketsResponseBody.EventTicket.getSeatInfo(): String {

        return(
                if (mSeatType != null && mSeatType.equals("RANGE", ignoreCase = true)) {
                    // Applies to RANGE seat types, matched case-insensitively. A quantity of 1
                    // shows only the start seat, and a quantity of zero or below shows "-".
                    if (mThirdPartySeatQty == 1) {
                        if (!TextUtils.isEmpty(mThirdPartySeatFrom)) {
                            mThirdPartySeatFrom.orEmpty()
                        } else {
                            "-"
                        }
                    } else if (mThirdPartySeatQty > 1) {
                        // For example, from "5" through "8" gives "5-8".
                        String.format(Locale.getDefault(), "%s-%s", mThirdPartySeatFrom, mThirdPartySeatThru)
                    } else {
                        "-"
                    }
                } else if (isSeatTypeGA()) {
                    "-"
                } else {
                    mSeatLabel?.takeIf { it.isNotEmpty() } ?: "-"
                }
        )
}

/**
 * Same test as the lazy property in SeatSupressionManager, usable without a manager instance.
 */
fun isTicketHostUSCA(
        ticket: TmxEventTicketsResponseBody.EventTicket,
        configManager: ConfigManager
): Boolean {

        return ticket.source == EventSource.HOST
                && ( configManager.isUS()
                        || configManager.isCanada())
}
