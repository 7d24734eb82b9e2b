/*
 * Provides the device's screen width to the next home game module.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device

interface NextHomeDevice {
    /** Device width in pixels */
    val deviceWidth: Int
}
