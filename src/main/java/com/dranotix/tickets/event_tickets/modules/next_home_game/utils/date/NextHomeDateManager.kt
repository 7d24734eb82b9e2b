/*
 * Tells whether a date-time string lies after the current date.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date

interface NextHomeDateManager {
    fun isDatetimeAfterCurrentDate(datetimeString: String): Boolean
}
