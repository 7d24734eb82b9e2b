package com.dranotix.tickets.event_tickets.modules.next_home_game.model

/**
 * Result shown for the next home game; image holds an image URL, null when the game has no 16_9
 * image that fits the device width.
 */
data class NextHomeGame (
    val attractionId: String,
    val title: String,
    val image: String?
)
