package client

import android.content.Context
import app.event.model.Showing
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Date and time texts of the feed, the overlay and the widget, in the device's zone: [dateFormatter]
 * for a day, [timeFormatter] for a start time, [formatShowings] for an event with several showings.
 */
class ClientProvider(@JvmField val context: Context) {
    @JvmField
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
    @JvmField
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /** The first and the last showing's day, e.g. "Fri 3 May - Sat 11 May"; one day when they match, none without showings. */
    fun formatShowings(showings: List<Showing>): String {
        val days = showings.map { it.showingStartTime }.sorted()
            .map { dateFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())) }
        if (days.isEmpty()) return ""
        return if (days.first() == days.last()) days.first() else days.first() + " - " + days.last()
    }
}
