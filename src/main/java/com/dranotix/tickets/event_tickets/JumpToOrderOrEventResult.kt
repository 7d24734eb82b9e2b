/*
 * Pairs a jump outcome type with its accompanying string result.
 */
package com.dranotix.tickets.event_tickets

data class JumpToOrderOrEventResult constructor(
    val resultType: JumpToOrderOrEventResultType,
    val result: String
)
