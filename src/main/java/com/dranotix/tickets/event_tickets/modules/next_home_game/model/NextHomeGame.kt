package com.dranotix.tickets.event_tickets.modules.next_home_game.model

/**
 * Result shown for the next home game; image holds an image URL.
 */
data class NextHomeGame (
    val attractionId: String,
    val title: String,
    val image: String
)
