/*
 * Declares one lookup that maps a search-result event to one of its image entries, or to null.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults

interface NextHomeImageManager {
    fun getEventImage(event: EventSearchResults.Event): EventSearchResults.Event.Image?
}
