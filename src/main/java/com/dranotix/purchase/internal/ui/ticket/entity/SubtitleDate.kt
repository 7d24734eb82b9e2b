/*
 * Builds a display subtitle from a start date, or a date with a local time and zone, using a
 * pattern from a string resource and optionally a venue name; formatDate picks the all-day or
 * timed form, and toString logs any failure and falls back.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import android.content.Context
import androidx.annotation.StringRes
import com.dranotix.retail.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import logging.TraceLoggerHolder

/**
 * @param startDate: for all day events, do not set localStartTime
 */
internal data class SubtitleDate(
        @StringRes val dateFormatId: Int,
        val startDateTime: LocalDateTime?,
        val startDate: LocalDate?,
        val zoneIdString: String?,
        val venueName: String?,
        val localStartTime: String?
) {
    fun toString(context: Context): String {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(context.getString(dateFormatId))
        // With a venue, the date and venue are combined through tm_purchase_subtitle, or only the
        // venue is shown if formatting throws.
        return venueName?.let {
            try {
                val date: String = formatDate(formatter)
                context.getString(R.string.tm_purchase_subtitle, date, it)
            } catch (e: Exception) {
                TraceLoggerHolder.logger.logError(e.toString())
                // Falls back to the plain venue name when formatting fails
                it
            }
        } ?: try {
            formatDate(formatter)
        } catch (e: Exception) {
            TraceLoggerHolder.logger.logError(e.toString())
            ""
        }
    }

    private fun formatDate(dateFormat: DateTimeFormatter): String {
        // The zone is parsed even for all-day events, so a null or unknown zone id throws here and
        // toString falls back.
        val zoneId = ZoneId.of(zoneIdString)
        // An all-day event has no local time, so startDate is used, and a null startDate gives an
        // empty string.
        return if (localStartTime.isNullOrEmpty()) {
            startDate?.format(dateFormat).orEmpty()
        } else {
            val localDate: LocalDate? = startDateTime?.toLocalDate()
            // The date comes from startDateTime and the time from localStartTime, so "19:30"
            // yields that date at 19:30 in the given zone.
            ZonedDateTime.of(localDate, LocalTime.parse(localStartTime), zoneId).format(dateFormat)
        }
    }
}
