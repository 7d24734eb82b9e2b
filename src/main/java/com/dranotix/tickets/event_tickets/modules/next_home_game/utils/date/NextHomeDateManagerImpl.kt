/*
 * Decides whether an ISO instant string lies strictly after the current system time, so a value
 * equal to now yields false.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

internal class NextHomeDateManagerImpl : NextHomeDateManager {
    override fun isDatetimeAfterCurrentDate(datetimeString: String): Boolean {
        return try {
            // A string without a zone designator fails to parse here and falls through to false.
            Instant.from(
                DateTimeFormatter.ISO_INSTANT.parse(datetimeString)
            ).isAfter(Date().toInstant())
        } catch (e: Exception) {
            // Unparseable dates are treated as not after the current date
            false
        }
    }
}
