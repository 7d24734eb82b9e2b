/*
 * Wraps the pager's ticket list and turns page indexes into tickets, colours and positions. Every
 * page lookup goes through getTicketsAvailableToRenderBarcode, which returns the whole list, so a
 * page index equals a ticket index, up to the first of any equal tickets. swapTickets replaces the
 * list that all later lookups read. The popup methods share the preferences: needShowTOTPPopup
 * reads the time-changed flag and the last shown time, saveNtpPopupTime stamps the time when the
 * popup is shown, and clearTimeBeenChangedFlag resets the flag.
 */
package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences
import android.graphics.Color

/**
 * The tickets of the barcode pager, sorted, with the page to open first, and the state of the
 * "check your device time" popup kept in the time-changed preferences.
 */
class TmxTicketBarcodePagerModel(
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val displayPosition: Int,
    private val ntpPopupPref: SharedPreferences
) {
    /**
     * Replaced by swapTickets, so it is a var behind a constructor parameter of the same name.
     */
    private var tickets: List<TmxEventTicketsResponseBody.EventTicket> = tickets

    /**
     * The host stores only the tickets it can show (TmxTicketAccessModel's available tickets), and
     * each page renders its own state (barcode, delayed, delivery option), so every ticket gets a page.
     */
    fun getTicketsAvailableToRenderBarcode(): List<TmxEventTicketsResponseBody.EventTicket> = tickets

    /** The page of the ticket chosen by the caller; 0 when that ticket has no barcode page. */
    fun getStartPositionForBarcode(): Int =
        getTicketsAvailableToRenderBarcode().indexOf(tickets.getOrNull(displayPosition)).coerceAtLeast(0)

    /** Maps a page index back to the ticket's index in the whole list (-1 when out of range). */
    fun getCurrentTicketPosition(index: Int): Int =
        tickets.indexOf(getTicketsAvailableToRenderBarcode().getOrNull(index))

    /**
     * Uses the first ticket in the list that has either a branding image or an event image link,
     * whatever the page; the result is an empty string when no ticket has one.
     */
    fun getImageUrl(): String =
        tickets.firstNotNullOfOrNull { it.hostv3Branding?.imageUrl ?: it.mEventImageLink }.orEmpty()

    /** The branding background colour of the ticket on that page, or -1 when it has none or it does not parse. */
    fun getVipColor(position: Int): Int {
        // Example: a page index past the end, no branding or a null colour each give a null here
        // and so -1 below; "#FF0000" parses to an int colour.
        val color = getTicketsAvailableToRenderBarcode().getOrNull(position)?.hostv3Branding?.backgroundColor
        return try {
            if (color.isNullOrEmpty()) -1 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            -1
        }
    }

    fun swapTickets(allTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        // The pages, the start position and the colours are all read from the list stored here.
        tickets = allTickets.sort()
    }

    /** Shown when the device time changed and the popup was not shown within the last NTP_POPUP_DELAY. */
    fun needShowTOTPPopup(): Boolean =
        ntpPopupPref.getBoolean(TmxTicketBarcodePagerView.TIME_CHANGED_PREF, false) &&
            System.currentTimeMillis() - ntpPopupPref.getLong(TmxTicketBarcodePagerView.NTP_POPUP_TIME, 0L) >
            /**
             * With no time ever stored, the stored time reads as 0, so the popup shows as soon as
             * the flag is set; once saveNtpPopupTime has run, it stays hidden until
             * NTP_POPUP_DELAY milliseconds have passed.
             */
            TmxTicketBarcodePagerView.NTP_POPUP_DELAY

    fun saveNtpPopupTime() {
        // apply() writes in the background, so a needShowTOTPPopup call right after this already
        // sees the new time in memory.
        ntpPopupPref.edit().putLong(TmxTicketBarcodePagerView.NTP_POPUP_TIME, System.currentTimeMillis()).apply()
    }

    fun clearTimeBeenChangedFlag() {
        ntpPopupPref.edit().putBoolean(TmxTicketBarcodePagerView.TIME_CHANGED_PREF, false).apply()
    }
}
