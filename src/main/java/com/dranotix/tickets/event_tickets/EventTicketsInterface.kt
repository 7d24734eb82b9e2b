/*
 * Lets hosted views ask for the keyboard height and the banner state without depending on the
 * screen's class.
 */
package com.dranotix.tickets.event_tickets

/**
 * What the tickets screen tells the views it hosts.
 */
interface EventTicketsInterface {

    /** Height in pixels the soft keyboard takes from the window. */
    fun calcSoftKeyboardSize(): Int

    fun isAddToPhoneBannerDisplayed(): Boolean
}
